package com.meltalix;

import android.graphics.Bitmap;

/**
 * Tip and achievement notice, state 5 over nextState. GameView draws and runs it.
 */
public class TipPopup
{
	public GameView view;
	public int status;
	public int counter;
	public int tipID;
	public int nextState;
	public float centerX;
	public float centerY;
	public Bitmap panelBitmap;
	public Bitmap textBitmap;
	public Bitmap headerBitmap;

	public TipPopup(GameView view)
	{
		this.view = view;
	}

	// 在 (x,y) 打开提示 id，底下是 nextState
	public void show(int id, float x, float y, int nextState)
	{
		tipID = id;
		centerX = x;
		centerY = y;
		this.nextState = nextState;
		status = 0;
		counter = 0;
		view.state = 5;
	}
}
