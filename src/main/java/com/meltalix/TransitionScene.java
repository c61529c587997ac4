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

	// 打开引导 listenerId，底下是 nextState
	public void show(int listenerId, int nextState)
	{
		listenerid = listenerId;
		this.nextState = nextState;
		frameX = 190;
		frameY = 300;
		pulse = 0;
		pulseStep = 10;
		tick = 0;
		status = 0;
		count = 0;
		view.state = 4;
	}

	public void drawContent(Canvas canvas, int alpha, Paint paint)
	{
	}
}
