/*
 * Shows three help pages over the home background with previous, back and next buttons. open()
 * decodes the bitmaps once, resets the page and sets view state 13. ButtonScene routes touches
 * through hit() and calls press() with 1, 2 or 3 on release. The class also holds the static array
 * of thirteen achievement flags that the rank screen reads.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Help, state 13: pages, previous, next and back. Also holds the achievement flags.
 */
public class Achievements extends ButtonScene
{
	// 上一页, 返回, 下一页
	static final int[][] BUTTONS = {{30, 660, 120, 80}, {160, 660, 160, 80}, {330, 660, 120, 80}};

	public GameView view;
	public static boolean[] unlocked = new boolean[13];
	Bitmap title;
	Bitmap[] pages;
	Bitmap prev, next, back;
	int page;

	public Achievements(GameView view)
	{
		this.view = view;
	}

	public void open()
	{
		// The bitmaps are decoded only on the first open; later opens reuse them and only reset
		// page and pressed.
		if (title == null)
		{
			Resources res = view.resources;
			title = BitmapFactory.decodeResource(res, R.drawable.help_title);
			pages = new Bitmap[] {
				BitmapFactory.decodeResource(res, R.drawable.help_page1),
				BitmapFactory.decodeResource(res, R.drawable.help_page2),
				BitmapFactory.decodeResource(res, R.drawable.help_page3) };
			prev = BitmapFactory.decodeResource(res, R.drawable.help_prev);
			next = BitmapFactory.decodeResource(res, R.drawable.help_next);
			back = BitmapFactory.decodeResource(res, R.drawable.home_back);
		}
		// Each visit starts again at the first page.
		page = 0;
		pressed = 0;
		view.state = 13;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(HomeScene.background, 0, 0, paint);
		canvas.drawBitmap(title, 90, 40, paint);
		canvas.drawBitmap(pages[page], 30, 120, paint);
		// 没有上一页或下一页时按钮变暗
		canvas.drawBitmap(prev, BUTTONS[0][0], BUTTONS[0][1], page == 0 || pressed == 1 ? GameView.dimPaint : paint);
		canvas.drawBitmap(back, BUTTONS[1][0], BUTTONS[1][1], pressed == 2 ? GameView.dimPaint : paint);
		// Next is also dimmed on the last page, page == pages.length - 1, which is 2 with three
		// pages.
		canvas.drawBitmap(next, BUTTONS[2][0], BUTTONS[2][1], page == pages.length - 1 || pressed == 3 ? GameView.dimPaint : paint);
	}

	public void update()
	{
	}

	int hit(float x, float y)
	{
		return HomeScene.hit(BUTTONS, x, y);
	}

	void press(int p)
	{
		switch (p)
		{
			// Cases 1 and 3 clamp page, so it stays in 0..pages.length-1 and pages[page] in draw()
			// stays in bounds.
			case 1: if (page > 0) { page--; } break;
			// Back resets the home menu index to 0 before showing home.
			case 2: HomeScene.menuIndex = 0; view.homeScene.show(); break;
			case 3: if (page < pages.length - 1) { page++; } break;
		}
	}
}
