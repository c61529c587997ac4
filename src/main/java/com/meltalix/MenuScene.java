/*
 * Start menu: open decodes its three button images on first use and switches to state 8, and
 * touchDown acts on a tap right away. Stage mode loads and starts the level picker, then sets
 * state 15; boss mode loads, prepares and starts the boss scene, then sets state 14; back returns
 * home. The menu draws over HomeScene's static background, so that bitmap must already be loaded.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Start menu, state 8: stage mode, boss mode, back. GameView sends it downs only, so the buttons
 * act on down.
 */
public class MenuScene
{
	// 闯关模式, BOSS 模式, 返回（返回键按在 (240,700)）
	static final int[][] BUTTONS = {{120, 300, 240, 90}, {120, 430, 240, 90}, {160, 660, 160, 80}};

	public GameView view;
	Bitmap[] buttons;

	public MenuScene(GameView view)
	{
		this.view = view;
	}

	public void open()
	{
		if (buttons == null)
		{
			Resources res = view.resources;
			buttons = new Bitmap[] {
				BitmapFactory.decodeResource(res, R.drawable.menu_stage),
				BitmapFactory.decodeResource(res, R.drawable.menu_boss),
				BitmapFactory.decodeResource(res, R.drawable.home_back) };
		}
		view.state = 8;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(HomeScene.background, 0, 0, paint);
		for (int i = 0; i < buttons.length; i++)
		{
			canvas.drawBitmap(buttons[i], BUTTONS[i][0], BUTTONS[i][1], paint);
		}
	}

	public void update()
	{
	}

	public void touchDown(float x, float y)
	{
		int button = HomeScene.hit(BUTTONS, x, y);
		// A tap outside every button does nothing, not even a sound.
		if (button == 0) { return; }
		GameView.playSound(1);
		switch (button)
		{
			case 1: //选关
				view.stageScene.loadResources(view.resources);
				// Resources are loaded before start, and the state changes only after start has
				// chosen the default level.
				view.stageScene.start();
				view.state = 15;
				break;
			case 2: //BOSS 模式
				view.bossScene.loadResources(view.resources);
				view.bossScene.prepare();
				view.bossScene.start();
				view.state = 14;
				break;
			case 3:
				// menuIndex is cleared so home draws no button dimmed.
				HomeScene.menuIndex = 0;
				view.homeScene.show();
				break;
		}
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}
}
