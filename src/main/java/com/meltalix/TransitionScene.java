package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Tutorial guide overlay, state 4. GameView runs its statuses and taps.
 */
public class TransitionScene
{
	public GameView view;
	public int status;
	public int count;
	public int listenerid;
	public int nextState;
	public float frameX;
	public float frameY;
	public int tick;
	public int pulse;
	public int pulseStep;
	public Bitmap figureBitmap;
	public Bitmap frameBitmap;
	public Bitmap textBitmap;
	public Bitmap fingerBitmap1;
	public Bitmap fingerBitmap2;

	public TransitionScene(GameView view)
	{
		this.view = view;
	}

	public void show(int listenerId, int nextState)
	{
	}

	public void drawContent(Canvas canvas, int alpha, Paint paint)
	{
	}
}
