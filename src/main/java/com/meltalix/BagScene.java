package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bag, state 18: slot levels and their upgrades.
 */
public class BagScene
{
	public GameView view;
	public static boolean guidePending;
	public static int[] levels = new int[4];
	public static int selected;
	public static int popupState;
	public static int popupPage;

	public BagScene(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
	{
	}

	public void update()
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

	public void loadResources(Resources res)
	{
	}

	public void start()
	{
	}

	public void refresh()
	{
	}
}
