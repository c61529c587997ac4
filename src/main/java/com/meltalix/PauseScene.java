/*
 * Exit confirm: open decodes the panel and two button images once, resets the button and fade
 * fields and switches to state 11. takesTaps allows taps only in status 1. press either stops the
 * game loop and finishes the activity, or sets status 2 to close the panel, and every down on a
 * button is stored in selection.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lbgame.shenlei.R;

/**
 * Exit confirm, state 11. GameView draws it and runs its fades; this class takes its taps.
 */
public class PauseScene extends ButtonScene
{
	// 左：退出游戏，右：返回主页（返回键按在 (339,730)）
	static final int[][] BUTTONS = {{34, 647, 200, 100}, {244, 647, 200, 100}};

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
		if (panelBitmap == null)
		{
			Resources res = view.resources;
			panelBitmap = BitmapFactory.decodeResource(res, R.drawable.pause_panel);
			leftButton = BitmapFactory.decodeResource(res, R.drawable.pause_quit);
			rightButton = BitmapFactory.decodeResource(res, R.drawable.pause_cancel);
		}
		leftLevel = 0;
		rightLevel = 0;
		pressed = 0;
		fade = 0;
		status = 0;
		counter = 10;
		view.state = 11;
	}

	public void touchDown(float x, float y)
	{
		super.touchDown(x, y);
		// Only a non-zero press updates selection, so a touch beside both buttons leaves it as it
		// was.
		if (pressed != 0) { selection = pressed; }
	}

	boolean takesTaps()
	{
		return status == 1;
	}

	int hit(float x, float y)
	{
		return HomeScene.hit(BUTTONS, x, y);
	}

	void press(int p)
	{
		if (p == 1)
		{
			// 退出：游戏循环停下，结束 Activity
			GameView.running = false;
			MainActivity.instance.finish();
		}else
		{
			// Any other code closes the panel by going to status 2 with counter reset.
			status = 2;
			counter = 0;
		}
	}
}
