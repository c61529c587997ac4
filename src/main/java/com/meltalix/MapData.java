/*
 * Keeps a fixed pool of up to 128 player shots in bullets[0..count). update advances every shot
 * first and compacts the array in a second pass, so shots that become inactive still complete the
 * frame's movement loop. draw chooses the large image by each shot's power.
 */
package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The player's shots: bullets[0..count) are in flight.
 */
public class MapData
{
	public Bullet[] bullets = new Bullet[128];
	public int count;
	public Hero owner;

	public MapData(Hero owner)
	{
		this.owner = owner;
	}

	public void add(Bullet b)
	{
		// Shots past 128 are dropped.
		if (count < bullets.length) { bullets[count++] = b; }
	}

	public void update(GameEngine engine)
	{
		for (int i = 0; i < count; i++)
		{
			bullets[i].update(engine);
		}
		// 去掉已结束的
		int n = 0;
		for (int i = 0; i < count; i++)
		{
			if (bullets[i].active) { bullets[n++] = bullets[i]; }
		}
		for (int i = n; i < count; i++) { bullets[i] = null; }
		count = n;
	}

	public void draw(Canvas canvas, Paint paint, Bitmap shot, Bitmap bigShot)
	{
		for (int i = 0; i < count; i++)
		{
			Bullet b = bullets[i];
			// 技能弹（attackScale*15）用大图，普通弹是 attackScale*3
			Bitmap img = b.power >= GameEngine.attackScale * 10 ? bigShot : shot;
			canvas.drawBitmap(img, b.x - img.getWidth() / 2, b.y - img.getHeight() / 2, paint);
		}
	}
}
