/*
 * Upgrade screen for four slot levels, paid for with the engine's gold. start() clears presses and
 * the message, then computes the price of the selected slot through refresh(). Taps reach press()
 * through ButtonScene. Slots 1-4 change the selection, 5 runs upgrade(), 6 returns to stage select
 * (state 15), 7 opens a shop item, and 10-14 hand off to RewardClaimer. The static levels,
 * selected and popup fields are shared with that claim path. The result popup grows over five
 * update() frames and is closed by the next touch.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lbgame.shenlei.R;
import com.meltalix.ads.RewardClaimer;

/**
 * Bag, state 18: four slots with their levels, raised one step at a time for gold by the button
 * at (400,350); the free rewards 10-14 are claimed through RewardClaimer's dialog; back leads to
 * stage select.
 */
public class BagScene extends ButtonScene
{
	public GameView view;
	public static boolean guidePending;
	public static int[] levels = new int[4];
	public static int selected;
	/**
	 * Only update() and draw() read this here; touchDown() resets it to 0.
	 */
	public static int popupState;   //1 = 显示领奖结果
	public static int popupPage;    //弹窗展开的帧数

	public static final int MAX_LEVEL = 5;
	/**
	 * For example, level 2 costs (2 + 1) * 1000 = 3000 gold, and level 5 costs 0, which draws as
	 * "MAX".
	 */
	static int cost;   //选中格升一级的价格，0 = 已满级

	Bitmap background, title, slot, pick, upButton, noGold, maxLevel, backButton, popup, bladeButton;
	Bitmap[] claimButtons;
	Paint textPaint;
	/**
	 * The message is drawn while messageTimer is above 0.
	 */
	int message;    //1 金币不足，2 已满级
	int messageTimer;

	public BagScene(GameView view)
	{
		this.view = view;
	}

	public void loadResources(Resources res)
	{
		// background is decoded last and acts as the loaded flag, so a repeat call returns at
		// once.
		if (background != null) { return; }
		title = BitmapFactory.decodeResource(res, R.drawable.bag_title);
		slot = BitmapFactory.decodeResource(res, R.drawable.bag_slot);
		pick = BitmapFactory.decodeResource(res, R.drawable.bag_pick);
		upButton = BitmapFactory.decodeResource(res, R.drawable.bag_up);
		noGold = BitmapFactory.decodeResource(res, R.drawable.bag_nogold);
		maxLevel = BitmapFactory.decodeResource(res, R.drawable.bag_max);
		backButton = BitmapFactory.decodeResource(res, R.drawable.bag_back);
		popup = BitmapFactory.decodeResource(res, R.drawable.bag_popup);
		bladeButton = BitmapFactory.decodeResource(res, R.drawable.bag_blade);
		claimButtons = new Bitmap[] {
			BitmapFactory.decodeResource(res, R.drawable.bag_r10),
			BitmapFactory.decodeResource(res, R.drawable.bag_r11),
			BitmapFactory.decodeResource(res, R.drawable.bag_r12),
			BitmapFactory.decodeResource(res, R.drawable.bag_r13),
			BitmapFactory.decodeResource(res, R.drawable.bag_r14) };
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xffffffff);
		textPaint.setTextSize(24);
		background = BitmapFactory.decodeResource(res, R.drawable.bag_bg);
	}

	public void start()
	{
		pressed = 0;
		messageTimer = 0;
		refresh();
	}

	// 只用静态数据：RewardClaimer 在临时对象上调用
	public void refresh()
	{
		// A level above MAX_LEVEL is clamped first, so cost and the display never go past 5.
		if (levels[selected] > MAX_LEVEL) { levels[selected] = MAX_LEVEL; }
		cost = levels[selected] < MAX_LEVEL ? (levels[selected] + 1) * 1000 : 0;
	}

	public void update()
	{
		// 引导 5 已显示过
		guidePending = false;
		// Counts down the 30 frames that upgrade() sets, which hides the message when it reaches
		// 0.
		if (messageTimer > 0) { messageTimer--; }
		// popupPage grows by one per frame up to 5, where the popup is fully open.
		if (popupState == 1 && popupPage < 5) { popupPage++; }
	}

	static float slotY(int i)
	{
		// Slot i's top edge: slot 0 at 140, slot 3 at 440, each 100 apart.
		return 140 + i * 100;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(title, 90, 40, paint);
		canvas.drawText("GOLD " + GameEngine.coins, 40, 125, textPaint);
		// The selection marker sits 5 pixels above the selected slot.
		canvas.drawBitmap(pick, 25, slotY(selected) - 5, paint);
		for (int i = 0; i < levels.length; i++)
		{
			canvas.drawBitmap(slot, 30, slotY(i), pressed == i + 1 ? GameView.dimPaint : paint);
			canvas.drawText((i + 1) + "  Lv " + levels[i], 50, slotY(i) + 70, textPaint);
		}
		canvas.drawText(cost > 0 ? "COST " + cost : "MAX", 340, 305, textPaint);
		canvas.drawBitmap(upButton, 340, 315, pressed == 5 ? GameView.dimPaint : paint);
		canvas.drawBitmap(bladeButton, 330, 150, pressed == 7 ? GameView.dimPaint : paint);
		for (int i = 0; i < claimButtons.length; i++)
		{
			// The five claim buttons are 94 pixels apart from x = 10, with press codes 10 to 14.
			canvas.drawBitmap(claimButtons[i], 10 + i * 94, 580, pressed == 10 + i ? GameView.dimPaint : paint);
		}
		canvas.drawBitmap(backButton, 10, 710, pressed == 6 ? GameView.dimPaint : paint);
		if (messageTimer > 0)
		{
			canvas.drawBitmap(message == 1 ? noGold : maxLevel, 200, 660, paint);
		}
		if (popupState == 1)
		{
			// 领奖结果：展开后显示现有的金币、炸弹、生命
			float h = popup.getHeight() * popupPage / 10f;
			canvas.drawBitmap(popup, null, new RectF(90, 400 - h, 390, 400 + h), paint);
			// The totals are drawn only once the popup has fully opened.
			if (popupPage >= 5)
			{
				canvas.drawText("GOLD " + GameEngine.coins, 130, 350, textPaint);
				canvas.drawText("BOMBS " + GameEngine.bombCount, 130, 390, textPaint);
				canvas.drawText("LIVES " + GameEngine.lifeCount, 130, 430, textPaint);
				canvas.drawText("Lv " + levels[selected], 130, 470, textPaint);
			}
		}
	}

	// 按钮：1-4 格子，5 升级，6 返回，7 斩妖刀，10-14 领奖
	int hit(float x, float y)
	{
		// The regions do not overlap. The slots span x 30..310, the upgrade and blade buttons
		// start at x 330 or more, the claims sit at y 580..640, and back covers any x < 150 below
		// y 700. A touch outside all of them returns 0.
		if (x > 340 && x < 430 && y > 315 && y < 380) { return 5; }
		if (x < 150 && y > 700) { return 6; }
		if (x > 330 && x < 440 && y > 150 && y < 220) { return 7; }
		for (int i = 0; i < levels.length; i++)
		{
			if (x > 30 && x < 310 && y > slotY(i) && y < slotY(i) + 80) { return i + 1; }
		}
		for (int i = 0; i < claimButtons.length; i++)
		{
			if (x > 10 + i * 94 && x < 94 + i * 94 && y > 580 && y < 640) { return 10 + i; }
		}
		return 0;
	}

	public void touchDown(float x, float y)
	{
		// While the result popup shows, the first touch only closes it. Clearing pressed makes the
		// following touchUp do nothing.
		if (popupState == 1)
		{
			// 点一下关掉领奖结果
			popupState = 0;
			pressed = 0;
			return;
		}
		super.touchDown(x, y);
	}

	void press(int button)
	{
		// Button 0 never arrives here, because ButtonScene.touchUp returns when pressed is 0.
		if (button <= 4)
		{
			selected = button - 1;
			refresh();
		}else if (button == 5)
		{
			upgrade();
		}else if (button == 6)
		{
			// Stage select's bitmaps are loaded before start() and the state switch.
			view.stageScene.loadResources(view.resources);
			view.stageScene.start();
			view.state = 15;
		}else if (button == 7)
		{
			// 斩妖刀的商品
			view.shopScene.show(40, 18);
		}else
		{
			// 领奖对话框，确定后由 applyReward 发放
			RewardClaimer.confirmReward((byte) button);
		}
	}

	// 选中格升一级，金币不够只提示
	void upgrade()
	{
		// The max-level check comes first, so a full slot shows the max message even when gold is
		// short.
		if (cost == 0)
		{
			message = 2;
			messageTimer = 30;
		}else if (GameEngine.coins < cost)
		{
			message = 1;
			messageTimer = 30;
		}else
		{
			// After paying, the level is raised and refresh() prices the next level before the
			// save, so the stored gold and level match.
			GameEngine.coins -= cost;
			levels[selected]++;
			refresh();
			SaveData.save();
		}
	}
}
