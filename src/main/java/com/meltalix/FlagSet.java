package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stage select, state 15.
 */
public class FlagSet
{
	public GameView view;
	public static boolean[] unlocked = new boolean[3];
	public int soulCoinState;
	public int selectedIndex;
	public FlagSet selector = this;

	public FlagSet(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
	{
	}

	public void update()
	{
	}

	public void touchDown(float x, float y)
	{
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}

	public void loadResources(Resources res)
	{
	}

	public void start()
	{
	}

	public void release()
	{
	}

	public void refresh()
	{
	}
}
