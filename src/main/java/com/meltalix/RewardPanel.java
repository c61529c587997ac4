package com.meltalix;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Cover between scenes, state 17. GameView runs its statuses; two dark panels close from the top
 * and the bottom as closed rises to 20.
 */
public class RewardPanel
{
	public GameView view;
	public int status;
	public int counter;

	Paint coverPaint;

	public RewardPanel(GameView view)
	{
		this.view = view;
		coverPaint = new Paint();
		coverPaint.setColor(0xff101820);
		coverPaint.setTextSize(28);
		coverPaint.setTextAlign(Paint.Align.CENTER);
	}

	// closed 0 不遮，20 全遮
	public void drawCover(Canvas canvas, Paint paint, int closed)
	{
		if (closed <= 0) { return; }
		float h = 400 * Math.min(closed, 20) / 20f;
		coverPaint.setColor(0xff101820);
		canvas.drawRect(0, 0, 480, h, coverPaint);
		canvas.drawRect(0, 800 - h, 480, 800, coverPaint);
		if (closed >= 20)
		{
			coverPaint.setColor(0xffc0c0c0);
			canvas.drawText("LOADING", 240, 410, coverPaint);
		}
	}
}
