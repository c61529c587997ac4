/*
 * Pools explosions and sparks in parallel arrays, up to MAX entries. add() appends an entry with a
 * frame counter and a lifetime. update() advances each entry's frame and position, then compacts
 * the survivors in order. draw() grows explosions and fades every entry by the fraction of life
 * used.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lbgame.shenlei.R;

/**
 * Explosions (spawnEffect) and the sparks flying from a kill (spawnParticle). The engine's
 * effects and particles are this one object.
 */
public class EffectManager
{
	static final int MAX = 300;

	int count;
	boolean[] spark = new boolean[MAX];
	int[] kind = new int[MAX];
	float[] x = new float[MAX];
	float[] y = new float[MAX];
	float[] vx = new float[MAX];
	float[] vy = new float[MAX];
	int[] frame = new int[MAX];
	int[] life = new int[MAX];
	Bitmap boom;
	Bitmap bigBoom;
	Bitmap sparkBitmap;
	Paint fade = new Paint();
	RectF rect = new RectF();

	public void load(Resources res)
	{
		boom = BitmapFactory.decodeResource(res, R.drawable.game_boom);
		bigBoom = BitmapFactory.decodeResource(res, R.drawable.game_boom1);
		sparkBitmap = BitmapFactory.decodeResource(res, R.drawable.game_spark);
	}

	public void clear()
	{
		count = 0;
	}

	// 爆炸：从第 start 帧放到第 frames 帧；1 为BOSS的大爆炸，3 为小怪
	public void spawnEffect(int kind, float x, float y, int start, int frames)
	{
		// A start frame shortens an explosion: start 4 with frames 10 lives 6 updates. If the pool
		// is full nothing is added, but kind 3 still plays its sound.
		if (add(false, kind, x, y, 0, 0, frames)) { frame[count - 1] = start; }
		if (kind == 3) { GameView.playSound(0); }
	}

	// 火花，向随机方向飞 12 帧
	public void spawnParticle(int kind, float x, float y)
	{
		// Each velocity component is uniform in [-12, 12) pixels per frame.
		add(true, kind, x, y, GameView.random.nextFloat() * 24 - 12, GameView.random.nextFloat() * 24 - 12, 12);
	}

	boolean add(boolean isSpark, int kind, float x, float y, float vx, float vy, int frames)
	{
		// A full pool refuses the entry and returns false.
		if (count >= MAX) { return false; }
		spark[count] = isSpark;
		this.kind[count] = kind;
		this.x[count] = x;
		this.y[count] = y;
		this.vx[count] = vx;
		this.vy[count] = vy;
		frame[count] = 0;
		life[count] = frames;
		count++;
		return true;
	}

	public void update()
	{
		// Survivors are copied down in order, so the draw order is kept. An entry is dropped on
		// the update where frame reaches life; a spark with life 12 lasts 12 updates.
		int n = 0;
		for (int i = 0; i < count; i++)
		{
			frame[i]++;
			x[i] += vx[i];
			y[i] += vy[i];
			if (frame[i] < life[i])
			{
				spark[n] = spark[i]; kind[n] = kind[i]; x[n] = x[i]; y[n] = y[i];
				vx[n] = vx[i]; vy[n] = vy[i]; frame[n] = frame[i]; life[n] = life[i];
				n++;
			}
		}
		count = n;
	}

	public void draw(Canvas canvas)
	{
		for (int i = 0; i < count; i++)
		{
			Bitmap b = spark[i] ? sparkBitmap : (kind[i] == 1 ? bigBoom : boom);
			// 越放越大，越来越淡
			float t = (float) frame[i] / life[i];
			float s = spark[i] ? 1 : 0.5f + t;
			float w = b.getWidth() * s / 2;
			float h = b.getHeight() * s / 2;
			fade.setAlpha((int) (255 * (1 - t * 0.7f)));
			rect.set(x[i] - w, y[i] - h, x[i] + w, y[i] + h);
			canvas.drawBitmap(b, null, rect, fade);
		}
	}
}
