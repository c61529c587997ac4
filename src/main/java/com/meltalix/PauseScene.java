package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Exit confirm, state 11. GameView draws it and runs its fades; this class takes its taps.
 */
public class PauseScene
{
	public GameView view;
	public int status;
	public int counter;
	public int fade;
	public int selection;
	public int leftLevel;
	public int rightLevel;
	public Bitmap panelBitmap;
	public Bitmap leftButton;
	public Bitmap rightButton;

	public PauseScene(GameView view)
	{
		this.view = view;
	}

	// 打开退出确认
	public void open()
	{
		status = 0;
		counter = 10;
		view.state = 11;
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
}
