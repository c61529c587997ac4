/*
 * Reward panel. show stores the reward id and the state to return to, resets status and counter
 * and switches to state 7. drawContent lays the text images out as rows in an 84-pixel band and,
 * for ids 10 and up, writes amount after the second row. dismiss moves to status 4 only from
 * statuses 1 to 3, and release drops the bitmaps, after which drawContent draws nothing.
 */
package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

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
	public int amount;   //抽奖所得的数量，0 为不显示

	Paint textPaint;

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

	// 文字画在 (12,246) 的对话框里，一行一张图，数量跟在 cj_num 后面
	public void drawContent(Canvas canvas, int tipID, Paint paint)
	{
		if (textBitmaps == null) { return; }
		int n = textBitmaps.length;
		// Integer division: n=2 gives 42, capped to 30; n=3 gives 28; n=4 gives 21.
		float h = Math.min(30, 84 / n);
		for (int i = 0; i < n; i++)
		{
			Bitmap b = textBitmaps[i];
			float x = 34;
			// Rows step 84/n down from 252, so with n=3 they start at 252, 280 and 308.
			float y = 252 + i * 84 / n;
			if (tipID >= 10 && i == 1)
			{
				// 抽奖：第二行是 "x" 加数量
				x = 60;
				y = 252 + 42;
			}
			// Each image is scaled to height h and keeps its aspect ratio, so 100 by 40 at h 28
			// becomes 70 wide.
			canvas.drawBitmap(b, null, new RectF(x, y, x + b.getWidth() * h / b.getHeight(), y + h), paint);
		}
		if (tipID >= 10 && amount > 0)
		{
			if (textPaint == null)
			{
				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setColor(0xff303030);
				textPaint.setTextSize(26);
			}
			textPaint.setAlpha(paint.getAlpha());
			// The number goes at x 94, right of the second row's start at 60, with its baseline 25
			// below that row's top at 294.
			canvas.drawText(String.valueOf(amount), 94, 252 + 42 + 25, textPaint);
		}
	}

	// 点击跳过：直接退场
	public void dismiss()
	{
		// In any other status a tap does nothing.
		if (status >= 1 && status <= 3)
		{
			counter = 0;
			status = 4;
		}
	}

	public void release()
	{
		figureBitmap = null;
		frameBitmap = null;
		textBitmaps = null;
	}
}
