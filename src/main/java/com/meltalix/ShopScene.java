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

	// 打开商城，关闭后回到 nextState
	public void show(int mode, int nextState)
	{
		this.mode = mode;
		this.nextState = nextState;
		status = 0;
		counter = 0;
		view.state = 6;
	}

	public void drawPanel(Canvas canvas, Paint paint)
	{
	}

	public void release()
	{
	}
}
