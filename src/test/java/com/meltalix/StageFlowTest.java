/*
 * Plays the stage flow on the shared view by tapping screen points and setting static game fields.
 * It covers stage select into a level, the clear screen and its lottery spin, and the bag with its
 * upgrade, reward and shop links. It also covers tutorial guides 4 and 5 and the ending after the
 * last stage. openStageSelect and clear enter states 15 and 22 directly, and waitUntil polls a
 * condition frame by frame. Most tests turn tutorialEnabled off first so the guides do not take
 * over the taps.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Stage select, the cover, the clear with its lottery, the bag, guides 4 and 5, the ending.
 */
public class StageFlowTest extends GameTestBase
{
	boolean waitUntil(BooleanSupplier done, int maxFrames)
	{
		// Returns the last check rather than a flag from the loop, so a condition met on the final
		// frame, or with maxFrames 0, still counts.
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) { waitFrames(1); }
		return done.getAsBoolean();
	}

	// 选关由开始菜单打开，这里照它的做法
	void openStageSelect()
	{
		view.stageScene.loadResources(view.resources);
		view.stageScene.start();
		view.state = 15;
	}

	// 过关，和 StageController.onBossDefeated 一样进入 22，等结算完
	void clear(int level)
	{
		GameEngine.level = level;
		BattleData.level = level;
		view.clearScene.status = 0;
		view.clearScene.counter = 0;
		view.state = 22;
		// The clear screen is restarted from status 0 and counter 0; status 2 means it has
		// finished settling, within 40 frames.
		assertTrue(waitUntil(() -> view.clearScene.status == 2, 40));
	}

	int[] stock()
	{
		// TipScene.KIND values index this array, so kind 3 reads powerLevel.
		return new int[] {GameEngine.coins, GameEngine.lifeCount, GameEngine.bombCount, GameEngine.powerLevel};
	}

	@Test
	public void stageSelectStartsThePickedLevelThroughTheCover()
	{
		assertTrue(waitState(10, 60));
		SaveData.unlockedLevel = 3;
		openStageSelect();
		back();
		assertTrue(waitState(10, 30));
		assertNull(view.stageScene.background);

		openStageSelect();
		// With unlockedLevel 3 the selection starts at index 2, so indices count from 0.
		assertEquals(2, view.stageScene.selectedIndex);
		tap(90, 310);   // 第 4 关未解锁
		waitFrames(2);
		assertEquals(15, view.state);
		assertEquals(2, view.stageScene.selectedIndex);
		tap(240, 195);  // 第 2 关
		assertEquals(1, view.stageScene.selectedIndex);
		tap(240, 650);  // 开始
		assertEquals(17, view.state);
		assertTrue(waitState(20, 80));
		assertEquals(2, GameEngine.level);
		assertEquals(2, BattleData.level);
		// The boss id is the level plus 99, so level 2 loads boss 101.
		assertEquals(2, BossScene.bossId - 99);
	}

	@Test
	public void clearSettlesAndItsLotteryGrantsOnce()
	{
		assertTrue(waitState(10, 60));
		MainActivity.tutorialEnabled = false;
		clear(1);
		assertEquals(2, SaveData.unlockedLevel);
		assertEquals(1, BossScene.clearFlags[0]);
		assertEquals(2, GameEngine.level);

		int[] before = stock();
		tap(240, 575);
		assertEquals(3, view.clearScene.status);
		assertTrue(waitState(7, 200));
		int t = view.clearScene.target;
		int k = TipScene.KIND[t];
		assertEquals(t, view.clearScene.centerEntry);
		assertEquals(10 + t, view.payScene.tipID);
		// Kind 3 is set to the amount, not added: with before[k] 5 and an amount of 2, any other
		// kind ends at 7.
		assertEquals(k == 3 ? TipScene.AMOUNT[t] : before[k] + TipScene.AMOUNT[t], stock()[k]);

		assertTrue(waitUntil(() -> view.payScene.status >= 1, 10));
		tap(240, 400);  // 跳过
		assertTrue(waitState(22, 30));
		tap(240, 575);  // 已抽过
		assertEquals(5, view.clearScene.status);
		tap(350, 700);  // 下一关
		assertTrue(waitState(15, 40));
	}

	@Test
	public void spinStopsOnItsTarget()
	{
		assertTrue(waitState(10, 60));
		MainActivity.tutorialEnabled = false;
		// 5 只在翻过一项时停，12 只在 offset 近 0 时停
		for (int t : new int[] {5, 12})
		{
			view.clearScene.status = 5;   // 转完之后的状态，不会再结算
			view.state = 22;
			// spin(t) alone must bring the wheel to entry t with offset 0, state 7 and tip id 10 +
			// t.
			view.clearScene.spin(t);
			assertTrue(waitState(7, 200));
			assertEquals(t, view.clearScene.centerEntry);
			assertEquals(0, view.clearScene.offset);
			assertEquals(10 + t, view.payScene.tipID);
		}
	}

	@Test
	public void bagUpgradesForGoldAndRefusesWhenShort()
	{
		assertTrue(waitState(10, 60));
		MainActivity.tutorialEnabled = false;
		BagScene.selected = 0;
		BagScene.popupState = 0;
		clear(1);
		tap(100, 700);
		assertTrue(waitState(18, 60));

		GameEngine.coins = 1000;
		tap(385, 350);
		assertEquals(1, BagScene.levels[0]);
		assertEquals(0, GameEngine.coins);
		tap(385, 350);  // 金币不足
		assertEquals(1, BagScene.levels[0]);
		assertEquals(1, view.bagScene.message);
		assertTrue(view.bagScene.messageTimer > 0);

		tap(140, 610);  // 领奖 11
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		// The first upgrade spent all 1000 coins, so reward 11 added 11000.
		assertEquals(11000, GameEngine.coins);
		assertEquals(1, BagScene.popupState);
		tap(240, 400);  // 关掉结果
		assertEquals(0, BagScene.popupState);

		tap(385, 185);  // 斩妖刀：商城模式 40，关闭回背包
		for (int i = 0; i < 40 && !(view.state == 6 && ShopScene.status == 2); i++) { waitFrames(1); }
		assertEquals(40, view.shopScene.mode);
		tap(420, 60);
		assertTrue(waitState(18, 40));

		tap(70, 750);   // 回选关
		assertEquals(15, view.state);
	}

	@Test
	public void guidesFourAndFiveLeadToTheBagUpgrade()
	{
		assertTrue(waitState(10, 60));
		assertTrue(MainActivity.tutorialEnabled);
		BagScene.selected = 0;
		BagScene.popupState = 0;
		clear(1);
		tap(240, 575);
		assertTrue(waitState(7, 200));
		assertTrue(waitUntil(() -> view.payScene.status >= 1, 10));
		tap(240, 400);
		assertTrue(waitState(4, 30));
		assertEquals(4, view.transitionScene.listenerid);
		assertTrue(waitUntil(() -> view.transitionScene.status == 3, 30));
		tap(100, 700);
		// The bag tap during guide 4 moves on to guide 5, which keeps the state at 4 until the
		// upgrade tap.
		assertTrue(waitUntil(() -> view.transitionScene.listenerid == 5 && view.transitionScene.status == 3, 80));
		assertEquals(4, view.state);
		tap(385, 350);
		assertTrue(waitState(18, 40));
		waitFrames(2);
		assertEquals(1, BagScene.levels[0]);
		// The upgrade under guide 5 clears guidePending and turns the tutorial off.
		assertFalse(BagScene.guidePending);
		assertFalse(MainActivity.tutorialEnabled);
	}

	@Test
	public void clearingStageTwelveLeadsToTheEndingThenHome()
	{
		assertTrue(waitState(10, 60));
		MainActivity.tutorialEnabled = false;
		SaveData.unlockedLevel = 12;
		clear(12);
		assertEquals(12, SaveData.unlockedLevel);
		assertEquals(12, GameEngine.level);
		tap(350, 700);
		// At level 12 the next-level tap leads to state 30 instead of stage select, and a tap
		// there returns to state 10.
		assertEquals(30, view.state);
		waitFrames(2);
		tap(240, 400);
		assertEquals(10, view.state);
	}
}
