package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Reward panel overlay, state 7. GameView runs its statuses.
 */
public class PayScene
{
	public GameView view;
	public int status;
	public int counter;
	public int tipID;
	public int nextState;
	public Bitmap figureBitmap;
	public Bitmap frameBitmap;
	public Bitmap[] textBitmaps;

	public PayScene(GameView view)
	{
		this.view = view;
	}

	// 显示奖励 tipID，之后回到 nextState
	public void show(int tipID, int nextState)
	{
		this.tipID = tipID;
		this.nextState = nextState;
		status = 0;
		counter = 0;
		view.state = 7;
	}

	public void drawContent(Canvas canvas, int tipID, Paint paint)
	{
	}

	public void dismiss()
	{
	}

	public void release()
	{
	}
}
