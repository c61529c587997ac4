/*
 * Pools up to MAX enemy bullets in parallel arrays indexed 0..count-1. addBullet() turns a speed
 * and angle into a per-frame velocity. update() moves each bullet and removes those that leave the
 * screen. hit() removes the first bullet inside a circle and reports it. draw() centres each
 * bullet's bitmap on its position.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * The enemies' bullets. Angle in degrees: 0 straight down, positive turning toward +x, so the
 * patterns' side fans (left point 0..-60, right point 0..60) open outward alike.
 */
public class BulletManager
{
	static final int MAX = 800;
	static final int[] IMAGES = {R.drawable.game_eb0, R.drawable.game_eb1, R.drawable.game_eb2, R.drawable.game_eb3,
		R.drawable.game_eb4, R.drawable.game_eb5, R.drawable.game_eb6, R.drawable.game_eb7,
		R.drawable.game_eb8, R.drawable.game_eb9, R.drawable.game_eb10, R.drawable.game_eb11};

	public int count;
	int[] kind = new int[MAX];
	float[] x = new float[MAX];
	float[] y = new float[MAX];
	float[] vx = new float[MAX];
	float[] vy = new float[MAX];
	Bitmap[] bitmaps;

	public void load(Resources res)
	{
		bitmaps = new Bitmap[IMAGES.length];
		for (int i = 0; i < IMAGES.length; i++) { bitmaps[i] = BitmapFactory.decodeResource(res, IMAGES[i]); }
	}

	public void clear()
	{
		count = 0;
	}

	public void addBullet(int kind, float x, float y, float speed, float angle)
	{
		// When the pool is full, a new bullet is dropped without notice.
		if (count >= MAX) { return; }
		double a = Math.toRadians(angle);
		this.kind[count] = kind;
		this.x[count] = x;
		this.y[count] = y;
		// Angle 0 gives vx 0 and vy = speed (straight down). Angle 90 gives vx = speed. Angle -30
		// at speed 10 gives vx -5 and vy about 8.66.
		vx[count] = (float) (speed * Math.sin(a));
		vy[count] = (float) (speed * Math.cos(a));
		count++;
	}

	// 移动，整个出了屏幕的删掉
	public void update()
	{
		// The loop runs backward because remove() moves the last bullet into slot i; that bullet
		// has already moved this frame, so none is moved twice or skipped.
		for (int i = count - 1; i >= 0; i--)
		{
			x[i] += vx[i];
			y[i] += vy[i];
			// Bullets are removed once 8 pixels past any edge of the 480x800 field.
			if (x[i] < -8 || x[i] > 488 || y[i] < -8 || y[i] > 808) { remove(i); }
		}
	}

	// 击中 (hx,hy) 周围 r 内的第一颗，删掉它
	public boolean hit(float hx, float hy, float r)
	{
		for (int i = 0; i < count; i++)
		{
			float dx = x[i] - hx;
			float dy = y[i] - hy;
			// The test is strict: with r = 10, a bullet exactly 10 away does not count as a hit.
			if (dx * dx + dy * dy < r * r)
			{
				remove(i);
				return true;
			}
		}
		return false;
	}

	void remove(int i)
	{
		// Swap-remove: the last bullet fills slot i, so removal takes constant time but bullet
		// order is not kept.
		count--;
		kind[i] = kind[count];
		x[i] = x[count];
		y[i] = y[count];
		vx[i] = vx[count];
		vy[i] = vy[count];
	}

	public void draw(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < count; i++)
		{
			// kind wraps modulo the 12 bitmaps, so kind 13 draws like kind 1.
			Bitmap b = bitmaps[kind[i] % bitmaps.length];
			canvas.drawBitmap(b, x[i] - b.getWidth() / 2, y[i] - b.getHeight() / 2, paint);
		}
	}
}
