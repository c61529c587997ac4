package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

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

	public void show(int id, float x, float y, int nextState)
	{
	}
}
