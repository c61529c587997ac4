/*
 * Draws a stage's background: a fixed ground picture chosen by map number, with five copies of one
 * cloud scrolled down by a shared offset. load must come before draw, because draw uses both
 * bitmaps without null checks. update moves the clouds once per frame.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * The stage's background: the map's ground stays still; only the clouds drift down over it.
 */
public class StageMap
{
	static final int[] MAPS = {R.drawable.game_map1, R.drawable.game_map2, R.drawable.game_map3,
		R.drawable.game_map4, R.drawable.game_map5, R.drawable.game_map6};
	// 云的位置 (x, y)
	static final int[] CLOUDS = {40, 0, 300, 180, 120, 420, 340, 600, 10, 760};

	Bitmap ground;
	Bitmap cloud;
	int offset;

	public void load(int map, Resources res)
	{
		// Maps 1 to 6 pick entries 0 to 5, and map 7 wraps back to entry 0.
		ground = BitmapFactory.decodeResource(res, MAPS[(map - 1) % MAPS.length]);
		cloud = BitmapFactory.decodeResource(res, R.drawable.game_cloud);
		offset = 0;
	}

	public void release()
	{
		ground = null;
		cloud = null;
	}

	public void update()
	{
		// Moves the clouds 6 px per call and wraps at 1000, so the offset stays between 0 and 999.
		offset = (offset + 6) % 1000;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(ground, 0, 0, paint);
		for (int i = 0; i < CLOUDS.length; i += 2)
		{
			// Cloud y wraps into the range -100 to 899. For example, y 760 with offset 300 gives
			// 1060 % 1000 - 100 = -40, so the cloud sits partly above the top edge.
			canvas.drawBitmap(cloud, CLOUDS[i], (CLOUDS[i + 1] + offset) % 1000 - 100, paint);
		}
	}
}
