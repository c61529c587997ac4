package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Shop overlay, state 6. GameView runs its statuses and taps.
 */
public class ShopScene
{
	public GameView view;
	public static int status;
	public static int counter;
	public int mode;
	public int nextState;
	public Bitmap panelBitmap;
	public Bitmap backBitmap;
	public Bitmap buttonBitmap;
	public Bitmap textBitmap;
	public static int tipId;
	public static int tipTimer;

	public ShopScene(GameView view)
	{
		this.view = view;
	}

	public void show(int mode, int nextState)
	{
	}

	public void drawPanel(Canvas canvas, Paint paint)
	{
	}

	public void release()
	{
	}
}
