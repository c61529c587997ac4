/*
 * Shows the best score and one row per achievement flag, with unlocked rows at full opacity.
 * open() decodes the bitmaps once and sets state 16. ButtonScene routes taps to press(). An
 * unlocked row's code (10 + row) opens a tip popup over this screen; the back button or any touch
 * outside the screen returns home.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Rank screen, state 16: the best score and the achievements, unlocked ones marked. Back is the
 * button below or the off-screen tap.
 */
public class Config extends ButtonScene
{
	/**
	 * The only BUTTONS row; HomeScene.hit reports it as 1, the back code.
	 */
	static final int[][] BUTTONS = {{160, 680, 160, 80}};

	public GameView view;
	public static int bonusMode;
	Bitmap title, best, got, none, back;
	Bitmap[] names;   //成就文字
	Paint number;
	Paint faint;   //未解锁的成就

	public Config(GameView view)
	{
		this.view = view;
		number = new Paint(Paint.ANTI_ALIAS_FLAG);
		number.setColor(Color.WHITE);
		number.setTextSize(32);
		faint = new Paint();
		faint.setAlpha(110);
	}

	public void open()
	{
		if (title == null)
		{
			Resources res = view.resources;
			title = BitmapFactory.decodeResource(res, R.drawable.rank_title);
			best = BitmapFactory.decodeResource(res, R.drawable.rank_best);
			got = BitmapFactory.decodeResource(res, R.drawable.rank_got);
			none = BitmapFactory.decodeResource(res, R.drawable.rank_none);
			back = BitmapFactory.decodeResource(res, R.drawable.home_back);
			// One name bitmap per achievement flag, looked up by the resource name "ry_zi" plus
			// the index.
			names = new Bitmap[Achievements.unlocked.length];
			for (int i = 0; i < names.length; i++)
			{
				names[i] = BitmapFactory.decodeResource(res, res.getIdentifier("ry_zi" + i, "drawable", GameView.context.getPackageName()));
			}
		}
		pressed = 0;
		view.state = 16;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(HomeScene.background, 0, 0, paint);
		canvas.drawBitmap(title, 90, 30, paint);
		canvas.drawBitmap(best, 30, 110, paint);
		canvas.drawText(String.valueOf(SaveData.bestScore), 250, 142, number);
		for (int i = 0; i < names.length; i++)
		{
			// Achievement rows start at y 180 and are 36 pixels apart.
			int y = 180 + i * 36;
			boolean on = Achievements.unlocked[i];
			canvas.drawBitmap(on ? got : none, 30, y, paint);
			canvas.drawBitmap(names[i], 120, y + 2, on ? paint : faint);
		}
		canvas.drawBitmap(back, BUTTONS[0][0], BUTTONS[0][1], pressed == 1 ? GameView.dimPaint : paint);
	}

	public void update()
	{
	}

	// 屏幕外的点是返回键；已解锁的成就行是 10+i
	int hit(float x, float y)
	{
		// Any point outside the 480x800 screen returns 1, the back code.
		if (x < 0 || y < 0 || x > 480 || y > 800) { return 1; }
		// The cast applies to y - 180 before the division. For example, y 250 gives 70 / 36 = row
		// 1.
		int i = (int) (y - 180) / 36;
		// Only unlocked rows return a code; locked rows fall through to the back button test.
		if (x > 30 && x < 420 && y > 180 && i < names.length && Achievements.unlocked[i]) { return 10 + i; }
		return HomeScene.hit(BUTTONS, x, y);
	}

	void press(int p)
	{
		// 成就提示叠在排行界面上
		if (p >= 10)
		{
			// The tip goes to x 240 and the row's y (193 + row * 36), with the same 16 that open()
			// sets as the state.
			view.tipPopup.show(p, 240, 193 + (p - 10) * 36, 16);
			return;
		}
		// Back resets the home menu index before showing home.
		HomeScene.menuIndex = 0;
		view.homeScene.show();
	}
}
