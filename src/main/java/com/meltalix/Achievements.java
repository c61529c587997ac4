package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Help, state 13. Also holds the achievement flags.
 */
public class Achievements
{
	public GameView view;
	public static boolean[] unlocked = new boolean[13];

	public Achievements(GameView view)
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
}
