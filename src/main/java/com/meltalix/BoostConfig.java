package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * In-game menu, state 25. GameView runs its statuses; this class draws it and takes its taps.
 */
public class BoostConfig
{
	public GameView view;
	public static int status;
	public static int counter;
	public static int selection;
	public int[] buttonFrames = new int[4];
	public static int duration;
	public static int power;
	public static int elapsed;

	public BoostConfig(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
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
}
