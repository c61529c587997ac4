/*
 * Runs the level picker. It draws a 3-by-4 grid of twelve level buttons with a frame over the
 * selected one, and turns taps into a selection, a level start or a return home. hit maps a point
 * to a button code, the inherited pressed field holds the code under the finger, and press acts on
 * a code. Starting a level writes the chosen level into GameEngine, BattleData and BossScene
 * statics before handing over to the cover scene. Bitmaps are decoded in loadResources and dropped
 * by release, after which draw paints nothing.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Stage select, state 15: levels 1-12, those up to SaveData.unlockedLevel can be picked; start
 * enters the picked level through the cover (state 17); back fades home.
 */
public class FlagSet extends ButtonScene
{
	public GameView view;
	public static boolean[] unlocked = new boolean[3];
	public int soulCoinState;   //3 = 魂币已提示或已购买
	public int selectedIndex;
	public FlagSet selector = this;

	Bitmap background, title, open, lock, pick, startButton, backButton, soul;
	float pickX, pickY;
	Paint numberPaint;

	public FlagSet(GameView view)
	{
		this.view = view;
	}

	// 第 i 个关卡按钮的左上角（3 列 4 行）
	static float levelX(int i)
	{
		// Columns are 150 apart from x=30, so index 4, which is in column 1, gives 30+150=180.
		return 30 + i % 3 * 150;
	}

	static float levelY(int i)
	{
		// Rows are 115 apart from y=150, so index 4 gives 265 and index 11 gives 150+3*115=495.
		return 150 + i / 3 * 115;
	}

	public void loadResources(Resources res)
	{
		// Guarding on background avoids decoding again on reopen; release nulls background, so the
		// next call decodes all eight images again.
		if (background == null)
		{
			background = BitmapFactory.decodeResource(res, R.drawable.stage_bg);
			title = BitmapFactory.decodeResource(res, R.drawable.stage_title);
			open = BitmapFactory.decodeResource(res, R.drawable.stage_open);
			lock = BitmapFactory.decodeResource(res, R.drawable.stage_lock);
			pick = BitmapFactory.decodeResource(res, R.drawable.stage_pick);
			startButton = BitmapFactory.decodeResource(res, R.drawable.stage_start);
			backButton = BitmapFactory.decodeResource(res, R.drawable.stage_back);
			soul = BitmapFactory.decodeResource(res, R.drawable.stage_soul);
		}
		if (numberPaint == null)
		{
			numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			numberPaint.setColor(0xffffffff);
			numberPaint.setTextSize(30);
			numberPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	public void start()
	{
		// 默认选最新解锁的关卡
		selectedIndex = Math.min(SaveData.unlockedLevel, 12) - 1;
		pressed = 0;
		refresh();
	}

	public void release()
	{
		background = null;
		title = null;
		open = null;
		lock = null;
		pick = null;
		startButton = null;
		backButton = null;
		soul = null;
	}

	// 选中框跟随 selectedIndex
	public void refresh()
	{
		// The frame sits 5 pixels up and left of the button corner so it surrounds the button.
		pickX = levelX(selectedIndex) - 5;
		pickY = levelY(selectedIndex) - 5;
	}

	public void update()
	{
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// 返回主页时（商城状态 32）资源已释放，只剩黑幕
		if (background == null) { return; }
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(title, 30, 50, paint);
		// 魂币栏：提示过或已解锁才显示，未解锁时变暗
		if (unlocked[2] || soulCoinState == 3)
		{
			canvas.drawBitmap(soul, 360, 55, unlocked[2] ? paint : GameView.dimPaint);
		}
		canvas.drawBitmap(pick, pickX, pickY, paint);
		// Copying the alpha keeps the level numbers fading along with the bitmaps drawn with
		// paint.
		numberPaint.setAlpha(paint.getAlpha());
		for (int i = 0; i < 12; i++)
		{
			// Level i+1 is playable when unlockedLevel exceeds i, so unlockedLevel 3 opens indices
			// 0 to 2.
			boolean playable = i < SaveData.unlockedLevel;
			canvas.drawBitmap(playable ? open : lock, levelX(i), levelY(i), pressed == i + 1 ? GameView.dimPaint : paint);
			canvas.drawText(String.valueOf(i + 1), levelX(i) + 60, levelY(i) + 84, numberPaint);
		}
		canvas.drawBitmap(startButton, 140, 610, pressed == 13 ? GameView.dimPaint : paint);
		canvas.drawBitmap(backButton, 10, 710, pressed == 14 ? GameView.dimPaint : paint);
	}

	// 落在哪个按钮上（1-12 关卡，13 开始，14 返回），0 为无；返回键的 (100,800) 落在返回按钮上
	int hit(float x, float y)
	{
		// Back is checked first, and a touch anywhere left of x=150 and below y=700 counts,
		// whatever the bitmap's size.
		if (x < 150 && y > 700) { return 14; }
		if (x > 140 && x < 340 && y > 610 && y < 690) { return 13; }
		for (int i = 0; i < 12; i++)
		{
			// Each level box is 120 by 90 from its corner with the edges excluded, so index 0
			// spans x 30..150 and y 150..240, leaving 30-pixel gaps between columns.
			if (x > levelX(i) && x < levelX(i) + 120 && y > levelY(i) && y < levelY(i) + 90) { return i + 1; }
		}
		return 0;
	}

	public void touchDown(float x, float y)
	{
		super.touchDown(x, y);
		// 未解锁的关卡没有反应
		if (pressed >= 1 && pressed <= 12 && pressed > SaveData.unlockedLevel) { pressed = 0; }
	}

	void press(int button)
	{
		if (button <= 12)
		{
			// Codes up to 12 only move the selection; the level itself starts only from code 13.
			selectedIndex = button - 1;
			refresh();
		}else if (button == 13)
		{
			// For example, selectedIndex 4 gives level 5 and bossId 104.
			int level = selectedIndex + 1;
			GameEngine.level = level;
			BattleData.level = level;
			// 地图号 = bossId - 99
			BossScene.stageIndex = 0;
			BossScene.bossId = 99 + level;
			// Zeroing the cover's counter and status restarts its sequence before state 17 takes
			// over.
			view.coverScene.counter = 0;
			view.coverScene.status = 0;
			view.state = 17;
		}else
		{
			// 淡出回主页，同时释放选关资源
			view.shopScene.nextState = 15;
			// ShopScene's counter and status are static, while nextState goes on the view's own
			// shop instance.
			ShopScene.counter = 0;
			ShopScene.status = 32;
			view.state = 6;
		}
	}
}
