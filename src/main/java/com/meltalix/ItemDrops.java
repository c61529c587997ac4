/*
 * Holds up to 40 falling pickups in the parallel arrays item, x and y, with entries [0..count)
 * live. Each update moves every item down by 6, collects those within 40 pixels of the hero on
 * both axes and drops those that pass the bottom, compacting the rest in order. pick applies the
 * effect for each kind, and draw chooses the image by kind minus 2.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Items dropped by the special enemies: 2 gold, 3 power, 4 bomb, 5 life. They fall, and the hero
 * picks them up.
 */
public class ItemDrops
{
	static final int MAX = 40;
	static final int GOLD_AMOUNT = 100;

	int count;
	int[] item = new int[MAX];
	float[] x = new float[MAX];
	float[] y = new float[MAX];
	Bitmap[] bitmaps;

	public void load(Resources res)
	{
		// The order has to follow kinds 2 to 5, since draw reads bitmaps[item - 2].
		bitmaps = new Bitmap[] {
			BitmapFactory.decodeResource(res, R.drawable.game_item2),
			BitmapFactory.decodeResource(res, R.drawable.game_item3),
			BitmapFactory.decodeResource(res, R.drawable.game_item4),
			BitmapFactory.decodeResource(res, R.drawable.game_item5) };
	}

	public void clear()
	{
		count = 0;
	}

	public void spawn(int item, float x, float y)
	{
		// With 40 items already falling, a new drop is discarded.
		if (count >= MAX) { return; }
		this.item[count] = item;
		this.x[count] = x;
		this.y[count] = y;
		count++;
	}

	public void update(GameEngine engine)
	{
		Hero hero = engine.hero;
		int n = 0;
		for (int i = 0; i < count; i++)
		{
			y[i] += 6;
			// This is a square test: an item at (250,700) with the hero at (240,680) is taken,
			// since both gaps are under 40.
			if (Math.abs(x[i] - hero.x) < 40 && Math.abs(y[i] - hero.y) < 40)
			{
				pick(engine, item[i]);
			} else
			if (y[i] < 830)
			{
				item[n] = item[i]; x[n] = x[i]; y[n] = y[i];
				n++;
			}
		}
		count = n;
	}

	void pick(GameEngine engine, int kind)
	{
		switch (kind)
		{
			// Gold plays sound 5 and returns, so only the other kinds reach sound 6.
			case 2: engine.addGold(GOLD_AMOUNT); GameView.playSound(5); return;
			// Power goes up by one but stops at Hero.MAX_LEVEL, 5.
			case 3: engine.hero.level = Math.min(engine.hero.level + 1, Hero.MAX_LEVEL); break;
			case 4: GameEngine.bombCount++; break;
			case 5: GameEngine.lifeCount++; break;
		}
		GameView.playSound(6);
	}

	public void draw(Canvas canvas, Paint paint)
	{
		for (int i = 0; i < count; i++)
		{
			Bitmap b = bitmaps[item[i] - 2];
			canvas.drawBitmap(b, x[i] - b.getWidth() / 2, y[i] - b.getHeight() / 2, paint);
		}
	}
}
