package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Settings, state 12: sound, tutorial, back.
 */
public class SetupScene
{
	public GameView view;

	public SetupScene(GameView view)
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
