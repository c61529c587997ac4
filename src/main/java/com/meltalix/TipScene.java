package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stage clear, state 22: the result, the lottery, bag and next.
 */
public class TipScene
{
	public GameView view;
	public int status;
	public int counter;
	public int choice;
	public int offset;
	public int speed;
	public int target;

	public TipScene(GameView view)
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

	public void wrap()
	{
	}

	public void select(int target)
	{
	}
}
