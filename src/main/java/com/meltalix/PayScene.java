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

	public void show(int tipID, int nextState)
	{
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
