/*
 * Lets the player pick one of six bosses and one of six tiers, then starts that fight. prepare()
 * restores the last choice from the static bossId and stageIndex. ButtonScene routes taps to
 * press(): 1-6 pick a portrait, 7-12 a tier, 13 fights and 14 goes home. FIGHT writes bossId and
 * stageIndex and starts the cover scene in state 17. markCleared() later maps the same pair back
 * into bossClears and saves.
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
 * Boss mode, state 14: pick one of the six bosses and a tier, then fight it alone. The fight comes
 * back here through the cover (state 17, statuses 10–12), the tier marked when the boss was beaten.
 * Back is the button bottom-left or the tap GameView sends at (15,900).
 */
public class BossScene extends ButtonScene
{
	public GameView view;
	public static int bossId = 101;
	public static int stageIndex;
	public static int[] clearFlags = new int[12];   //闯关模式各关已通过（结算时写）
	/**
	 * An entry of 1 marks a beaten tier; draw() shows a badge for it on the tier button and on the
	 * portrait.
	 */
	public static int[][] bossClears = new int[6][6];   //BOSS模式：各BOSS各档已打败
	public int phase;

	// 头像 6 个，档 6 个（上排 9 以下，下排 9 起），开战
	static final int[][] BUTTONS = {
		{20, 100, 130, 130}, {175, 100, 130, 130}, {330, 100, 130, 130},
		{20, 255, 130, 130}, {175, 255, 130, 130}, {330, 255, 130, 130},
		{15, 430, 140, 70}, {170, 430, 140, 70}, {325, 430, 140, 70},
		{15, 520, 140, 70}, {170, 520, 140, 70}, {325, 520, 140, 70},
		{260, 700, 200, 80}};
	/**
	 * FIGHT is the last BUTTONS row. BACK has no row; only hit()'s own bottom-left region returns
	 * it.
	 */
	static final int FIGHT = 13;
	static final int BACK = 14;
	static final int[] PORTRAITS = {R.drawable.boss_p1, R.drawable.boss_p2, R.drawable.boss_p3,
		R.drawable.boss_p4, R.drawable.boss_p5, R.drawable.boss_p6};

	Bitmap title, pick, tierOff, tierOn, clear, fight, back;
	Bitmap[] portraits;
	Paint text;
	int selectedBoss;   //选中的BOSS 0..5（bossId 101..106）
	int selectedTier;   //选中的档 0..5

	public BossScene(GameView view)
	{
		this.view = view;
		text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.WHITE);
		text.setTextSize(26);
		text.setFakeBoldText(true);
		text.setTextAlign(Paint.Align.CENTER);
	}

	// 第 b 个BOSS的第 slot 档的 stageIndex：它的类处理的类型 100+n..102+n 与 109+n..111+n（n = b+1）
	static int stageIndexOf(int b, int slot)
	{
		// Boss 0's slots 0..5 give 1, 2, 3, 10, 11, 12; boss 5's give 6, 7, 8, 15, 16, 17.
		return b + 1 + (slot < 3 ? slot : slot + 6);
	}

	// 打败BOSS时记下 (bossId, stageIndex) 并存档
	public static void markCleared()
	{
		// Inverts stageIndexOf. For example, bossId 103 (boss 2) with stageIndex 12 gives 12 - 3 =
		// 9, then 9 - 6 = 3; stageIndexOf(2, 3) is indeed 12.
		int slot = stageIndex - bossId + 100;
		if (slot > 2) { slot -= 6; }
		bossClears[bossId - 101][slot] = 1;
		SaveData.save();
	}

	public void loadResources(Resources res)
	{
		// title serves as the loaded flag for all of these bitmaps.
		if (title != null) { return; }
		title = BitmapFactory.decodeResource(res, R.drawable.boss_title);
		pick = BitmapFactory.decodeResource(res, R.drawable.boss_pick);
		tierOff = BitmapFactory.decodeResource(res, R.drawable.boss_tier);
		tierOn = BitmapFactory.decodeResource(res, R.drawable.boss_tier_on);
		clear = BitmapFactory.decodeResource(res, R.drawable.boss_clear);
		fight = BitmapFactory.decodeResource(res, R.drawable.boss_fight);
		back = BitmapFactory.decodeResource(res, R.drawable.home_back);
		portraits = new Bitmap[PORTRAITS.length];
		for (int i = 0; i < PORTRAITS.length; i++) { portraits[i] = BitmapFactory.decodeResource(res, PORTRAITS[i]); }
	}

	// 选中上次的BOSS和档；选关也写 bossId、stageIndex，不在范围内时选第一个
	public void prepare()
	{
		// A bossId outside 101..106 falls back to the first boss.
		selectedBoss = bossId >= 101 && bossId <= 106 ? bossId - 101 : 0;
		selectedTier = 0;
		// If no tier of that boss matches stageIndex, selectedTier stays 0.
		for (int i = 0; i < 6; i++)
		{
			if (stageIndexOf(selectedBoss, i) == stageIndex) { selectedTier = i; }
		}
	}

	public void start()
	{
		pressed = 0;
		phase = 1;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		canvas.drawBitmap(HomeScene.background, 0, 0, paint);
		canvas.drawBitmap(title, 90, 20, paint);
		for (int i = 0; i < PORTRAITS.length; i++)
		{
			int[] r = BUTTONS[i];
			if (i == selectedBoss) { canvas.drawBitmap(pick, r[0] - 8, r[1] - 8, paint); }
			canvas.drawBitmap(portraits[i], r[0], r[1], pressed == i + 1 ? GameView.dimPaint : paint);
			for (int j = 0; j < 6; j++)
			{
				// The break draws at most one badge per portrait, however many tiers of that boss
				// are beaten.
				if (bossClears[i][j] == 1) { canvas.drawBitmap(clear, r[0] + 62, r[1] + 102, paint); break; }
			}
		}
		for (int j = 0; j < 6; j++)
		{
			int[] r = BUTTONS[6 + j];
			canvas.drawBitmap(j == selectedTier ? tierOn : tierOff, r[0], r[1], pressed == 7 + j ? GameView.dimPaint : paint);
			// The label shows the stageIndex the tier maps to, not its position 0..5.
			canvas.drawText("TIER " + stageIndexOf(selectedBoss, j), r[0] + 70, r[1] + 54, text);
			if (bossClears[selectedBoss][j] == 1) { canvas.drawBitmap(clear, r[0] + 74, r[1] + 4, paint); }
		}
		canvas.drawBitmap(fight, BUTTONS[FIGHT - 1][0], BUTTONS[FIGHT - 1][1], pressed == FIGHT ? GameView.dimPaint : paint);
		canvas.drawBitmap(back, 20, 700, pressed == BACK ? GameView.dimPaint : paint);
	}

	public void update()
	{
	}

	// 左下返回键区域向下、向左不封口，(15,900) 也落在里面
	int hit(float x, float y)
	{
		// The back region is tested before the button rows and is open to the left and below. The
		// fight button starts at x 260, so the two do not overlap.
		if (x < 180 && y > 700) { return BACK; }
		return HomeScene.hit(BUTTONS, x, y);
	}

	void press(int p)
	{
		if (p <= 6)
		{
			// Picking a new boss resets the tier to 0; tapping the boss already selected keeps its
			// tier.
			if (selectedBoss != p - 1) { selectedBoss = p - 1; selectedTier = 0; }
		} else
		if (p < FIGHT)
		{
			// Codes 7..12 map to tiers 0..5.
			selectedTier = p - 7;
		} else
		if (p == FIGHT)
		{
			bossId = 101 + selectedBoss;
			stageIndex = stageIndexOf(selectedBoss, selectedTier);
			// Level 13 is set together with bossId and stageIndex before the cover starts from
			// status 1 and counter 0 in state 17.
			GameEngine.level = 13;
			view.coverScene.status = 1;
			view.coverScene.counter = 0;
			view.state = 17;
		} else
		{
			// Back resets the home menu index, reloads the home bitmaps and shows home.
			HomeScene.menuIndex = 0;
			view.homeScene.reload(view.resources);
			view.homeScene.show();
		}
	}
}
