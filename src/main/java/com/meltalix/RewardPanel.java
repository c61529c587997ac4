package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Cover between scenes, state 17. GameView runs its statuses.
 */
public class RewardPanel
{
	public GameView view;
	public int status;
	public int counter;

	public RewardPanel(GameView view)
	{
		this.view = view;
	}

	public void drawCover(Canvas canvas, Paint paint, int level)
	{
	}
}
