package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bomb and skill cut-in, state 29. GameView moves its fields.
 */
public class CutScene
{
	public GameView view;
	public int mode;
	public int step;
	public float scale;
	public int distance;

	public CutScene(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
	{
	}
}
