/*
 * Settings screen shown as state 12, with a sound toggle, a tutorial toggle and a back button. The
 * ButtonScene base turns taps into a button number through hit, calls press with it, and keeps
 * that number in pressed so draw can dim the pressed button. Each toggle flips its static flag and
 * calls SaveData.save at once.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Settings, state 12: sound, tutorial, back. Each change is saved at once.
 */
public class SetupScene extends ButtonScene
{
	// 声音, 新手引导, 返回
	static final int[][] BUTTONS = {{100, 250, 280, 90}, {100, 380, 280, 90}, {160, 660, 160, 80}};

	public GameView view;
	Bitmap title;
	Bitmap soundOn, soundOff;
	Bitmap tutorOn, tutorOff;
	Bitmap back;

	public SetupScene(GameView view)
	{
		this.view = view;
	}

	public void open()
	{
		// The title bitmap stands for all six, so they are decoded on the first open only and
		// reused on later visits.
		if (title == null)
		{
			Resources res = view.resources;
			title = BitmapFactory.decodeResource(res, R.drawable.setup_title);
			soundOn = BitmapFactory.decodeResource(res, R.drawable.setup_sound_on);
			soundOff = BitmapFactory.decodeResource(res, R.drawable.setup_sound_off);
			tutorOn = BitmapFactory.decodeResource(res, R.drawable.setup_tutor_on);
			tutorOff = BitmapFactory.decodeResource(res, R.drawable.setup_tutor_off);
			back = BitmapFactory.decodeResource(res, R.drawable.home_back);
		}
		// Clearing pressed keeps a button from showing dimmed because of a press left over from an
		// earlier visit.
		pressed = 0;
		view.state = 12;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(HomeScene.background, 0, 0, paint);
		canvas.drawBitmap(title, 90, 80, paint);
		// The picture follows the live flag, so it changes on the frame after a toggle. Button 1
		// maps to BUTTONS[0], and so on.
		canvas.drawBitmap(GameView.soundOn ? soundOn : soundOff, BUTTONS[0][0], BUTTONS[0][1], pressed == 1 ? GameView.dimPaint : paint);
		canvas.drawBitmap(MainActivity.tutorialEnabled ? tutorOn : tutorOff, BUTTONS[1][0], BUTTONS[1][1], pressed == 2 ? GameView.dimPaint : paint);
		canvas.drawBitmap(back, BUTTONS[2][0], BUTTONS[2][1], pressed == 3 ? GameView.dimPaint : paint);
	}

	int hit(float x, float y)
	{
		return HomeScene.hit(BUTTONS, x, y);
	}

	void press(int p)
	{
		switch (p)
		{
			case 1: //声音开关：关则停下主页音乐，开则再放
				GameView.soundOn = !GameView.soundOn;
				// All three tracks are passed. The settings test shows the home music stops when
				// sound goes off and plays again when it comes back on.
				GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
				SaveData.save();
				break;
			case 2:
				MainActivity.tutorialEnabled = !MainActivity.tutorialEnabled;
				SaveData.save();
				break;
			case 3:
				// The home menu selection is reset before home is shown.
				HomeScene.menuIndex = 0;
				view.homeScene.show();
				break;
		}
	}
}
