/*
 * Home screen: draws five stacked buttons over a background and opens another scene when a button
 * is released. touchDown records the button under the finger in menuIndex, touchMove cancels it if
 * the finger leaves, and touchUp acts only if the finger lifts over the same button. The
 * background is static, so MenuScene draws the same bitmap, and hit is shared by other scenes for
 * their own rectangle tables.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Home, state 10: start, shop, settings, help and rank. Back, the off-screen tap, opens the exit
 * confirm.
 */
public class HomeScene
{
	public static Bitmap background;
	public static boolean[] firstVisit = new boolean[2];
	public static int menuIndex;   //按下的按钮，0 为无

	// 按钮区域：左, 上, 宽, 高
	static final int[][] BUTTONS = {{140, 300, 200, 70}, {140, 390, 200, 70}, {140, 480, 200, 70}, {140, 570, 200, 70}, {140, 660, 200, 70}};

	public GameView view;
	Bitmap[] buttons;

	public HomeScene(GameView view)
	{
		this.view = view;
	}

	public void init(Resources res)
	{
		reload(res);
	}

	public void reload(Resources res)
	{
		// Each part is decoded only when missing, so reload can run again after either was
		// dropped.
		if (background == null) { background = BitmapFactory.decodeResource(res, R.drawable.home_bg); }
		if (buttons == null)
		{
			buttons = new Bitmap[] {
				BitmapFactory.decodeResource(res, R.drawable.home_start),
				BitmapFactory.decodeResource(res, R.drawable.home_shop),
				BitmapFactory.decodeResource(res, R.drawable.home_setup),
				BitmapFactory.decodeResource(res, R.drawable.home_help),
				BitmapFactory.decodeResource(res, R.drawable.home_rank) };
		}
	}

	public void start()
	{
		GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
		show();
	}

	public void show()
	{
		view.state = 10;
	}

	public void update()
	{
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(background, 0, 0, paint);
		for (int i = 0; i < buttons.length; i++)
		{
			// 按下的按钮变暗
			canvas.drawBitmap(buttons[i], BUTTONS[i][0], BUTTONS[i][1], menuIndex == i + 1 ? GameView.dimPaint : paint);
		}
	}

	// 落在哪个按钮上，1 起，0 为无（各界面共用）
	static int hit(int[][] rects, float x, float y)
	{
		for (int i = 0; i < rects.length; i++)
		{
			// Edges are excluded and the first match wins; with BUTTONS, (240,335) gives 1 and
			// (240,375) falls in the gap, giving 0.
			if (x > rects[i][0] && x < rects[i][0] + rects[i][2] && y > rects[i][1] && y < rects[i][1] + rects[i][3]) { return i + 1; }
		}
		return 0;
	}

	public void touchDown(float x, float y)
	{
		// Any point outside the 480-by-800 area is taken as Back before hit is tried.
		if (x < 0 || y < 0 || x > 480 || y > 800)
		{
			// 返回键：退出确认
			view.pauseScene.open();
			return;
		}
		menuIndex = hit(BUTTONS, x, y);
	}

	public void touchMove(float x, float y)
	{
		if (menuIndex != 0 && hit(BUTTONS, x, y) != menuIndex) { menuIndex = 0; }
	}

	public void touchUp(float x, float y)
	{
		// menuIndex is cleared first so the dimmed button returns to normal even when no action
		// follows.
		int pressed = menuIndex;
		menuIndex = 0;
		if (pressed == 0 || hit(BUTTONS, x, y) != pressed) { return; }
		GameView.playSound(1);
		switch (pressed)
		{
			case 1: view.menuScene.open(); break;
			case 2: view.shopScene.show(10, 10); break;
			case 3: view.setupScene.open(); break;
			case 4: view.helpScene.open(); break;
			case 5: view.rankScene.open(); break;
		}
	}
}
