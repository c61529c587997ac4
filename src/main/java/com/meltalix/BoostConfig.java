/*
 * Draws the in-game menu over the game scene and records which button was chosen. GameView
 * advances the static status and counter and carries out the selection; this class only reads them
 * to fade the menu and to gate taps. touchDown() accepts a tap only in state 25 with the menu
 * fully shown (status 1) and no choice pending (counter 0), then sets selection and counter to 1.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * In-game menu, state 25. GameView runs its statuses; this class draws it and takes its taps.
 * Buttons, in selection order: resume (240,200, Back's tap), home, music on/off, shop.
 */
public class BoostConfig
{
	/**
	 * Rows are {x, y, width, height} for resume, home, music and shop. A hit at row i returns i +
	 * 1, which becomes selection i.
	 */
	static final int[][] BUTTONS = {{120, 160, 240, 80}, {120, 280, 240, 80}, {120, 400, 240, 80}, {120, 520, 240, 80}};

	public GameView view;
	public static int status;
	public static int counter;
	public static int selection;
	public int[] buttonFrames = new int[4];
	public static int duration;
	public static int power;
	public static int elapsed;
	Bitmap resume, home, musicOn, musicOff, shop;
	Paint fade = new Paint();

	public BoostConfig(GameView view)
	{
		this.view = view;
	}

	void load()
	{
		Resources res = view.resources;
		resume = BitmapFactory.decodeResource(res, R.drawable.boost_resume);
		home = BitmapFactory.decodeResource(res, R.drawable.boost_home);
		musicOn = BitmapFactory.decodeResource(res, R.drawable.boost_music_on);
		musicOff = BitmapFactory.decodeResource(res, R.drawable.boost_music_off);
		shop = BitmapFactory.decodeResource(res, R.drawable.boost_shop);
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// The bitmaps are decoded on the first draw.
		if (resume == null) { load(); }
		view.gameScene.draw(canvas, paint);
		// 进入时淡入（status 0），退出时淡出（status 20）
		int alpha = status == 1 ? 255 : counter * 25;
		// The shift applies after the division, so alpha 255 gives a black overlay of 0x96000000
		// (150 alpha).
		canvas.drawColor(alpha * 150 / 255 << 24);
		fade.setAlpha(alpha);
		// The music button shows musicOn only when buttonFrames[2] is 3.
		Bitmap[] buttons = {resume, home, buttonFrames[2] == 3 ? musicOn : musicOff, shop};
		for (int i = 0; i < buttons.length; i++)
		{
			canvas.drawBitmap(buttons[i], BUTTONS[i][0], BUTTONS[i][1], fade);
		}
	}

	// 按下即选择；下一帧由 GameView 执行
	public void touchDown(float x, float y)
	{
		// Taps are ignored while the menu fades or while a choice is still pending (counter > 0),
		// so only one selection is taken at a time.
		if (view.state != 25 || status != 1 || counter > 0) { return; }
		int i = HomeScene.hit(BUTTONS, x, y);
		if (i == 0) { return; }
		GameView.playSound(1);
		selection = i - 1;
		counter = 1;
	}

	// 设置界面（状态 12）的抬起和移动也会到这里：不处理
	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}
}
