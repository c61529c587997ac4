/*
 * Tutorial guide overlay for state 4. show records which guide to display (listenerid) and the
 * state beneath it, places the dialog, resets the pulse, tick and status, and switches the view to
 * state 4. drawContent draws the guide text in the dialog and, for guides 2 to 5, a two-frame
 * finger floating above the point the player should tap.
 */
package com.meltalix;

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
		// 对话框不挡住要点的地方
		frameX = 190;
		// Guide 5 points at y 350, so its dialog moves down to y 440 to leave that spot clear.
		frameY = listenerId == 5 ? 440 : 300;
		pulse = 0;
		pulseStep = 10;
		tick = 0;
		status = 0;
		count = 0;
		view.state = 4;
	}

	// 对话框里的文字，和指向要点之处的手指（两帧交替，上下浮动）
	public void drawContent(Canvas canvas, int alpha, Paint paint)
	{
		paint.setAlpha(alpha);
		canvas.drawBitmap(textBitmap, frameX + 12, frameY + 18, paint);
		float x = 0, y = 0;
		switch (listenerid)
		{
			case 2: x = 400; y = 750; break;
			case 3: x = 50; y = 750; break;
			case 4: x = 130; y = 700; break;
			case 5: x = 385; y = 350; break;
		}
		// Any guide id other than 2 to 5 leaves x at 0 and draws no finger.
		if (x > 0)
		{
			// 指尖在图的下边中点，停在目标点上方
			Bitmap finger = tick / 10 % 2 == 0 ? fingerBitmap1 : fingerBitmap2;
			// Places the bottom centre of the image at (x, y), raised by pulse / 5 for the bob.
			canvas.drawBitmap(finger, x - finger.getWidth() / 2, y - finger.getHeight() - pulse / 5, paint);
		}
		paint.setAlpha(255);
	}
}
