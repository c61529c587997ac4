package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.meltalix.ads.RewardClaimer;
import com.mobao.pay.Pay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends GameTestBase
{
	@After
	public void reset()
	{
		// Left true, every later purchase in another test would succeed without showing a Toast.
		Pay.paid = false;
		GameEngine.level = 1;
		BoostConfig.status = 0;
		BoostConfig.selection = 0;
	}

	// 等商城进入可点状态
	void waitOpen(int mode)
	{
		// Polls one frame at a time, at most 40, for state 6 with status 2; the asserts after it
		// then show which of the three conditions failed.
		for (int i = 0; i < 40 && !(view.state == 6 && ShopScene.status == 2); i++) { waitFrames(1); }
		assertEquals(6, view.state);
		assertEquals(2, ShopScene.status);
		assertEquals(mode, view.shopScene.mode);
	}

	@Test
	public void eachModeClosesWhereItSays()
	{
		assertTrue(waitState(10, 60));
		// 主页商城：关闭后经 30/31 淡出回主页
		tap(240, 425);
		waitOpen(10);
		tap(400, 240);
		assertTrue(waitState(10, 60));
		assertEquals(31, ShopScene.status);
		assertNull(view.shopScene.panelBitmap);

		// 游戏菜单的商城（模式 2）：关闭回到游戏，不重放炸弹
		BoostConfig.selection = 3;
		BoostConfig.counter = 1;
		BoostConfig.status = 1;
		// With shopPending set, state 25 opens the shop in mode 2, and closing it must clear the
		// flag.
		GameEngine.shopPending = true;
		view.state = 25;
		waitOpen(2);
		tap(400, 240);
		assertTrue(waitState(20, 40));
		assertFalse(GameEngine.shopPending);

		// 过关结算的魂币（模式 30）：关闭回到 22
		SaveData.unlockedLevel = 2;
		GameEngine.level = 2;
		view.clearScene.counter = 0;
		view.clearScene.status = 0;
		view.state = 22;
		waitOpen(30);
		tap(420, 60);
		assertTrue(waitState(22, 40));
	}

	@Test
	public void buyReachesPayAndGrantsOnlyWhenPaid()
	{
		assertTrue(waitState(10, 60));
		view.state = 20;
		view.shopScene.show(2, 20);
		waitOpen(2);
		int bombs = GameEngine.bombCount;
		tap(240, 495);
		assertEquals("支付不可用，未购买", ShadowToast.getTextOfLatestToast());
		assertEquals(bombs, GameEngine.bombCount);
		assertEquals(0, ShopScene.tipTimer);

		Pay.paid = true;
		tap(240, 495);
		// The item at (240, 495) in mode 2 adds five bombs and sets tipId 5 once Pay calls the
		// listener.
		assertEquals(bombs + 5, GameEngine.bombCount);
		assertEquals(5, ShopScene.tipId);
		waitFrames(2);
		assertTrue(ShopScene.tipTimer > 0 && ShopScene.tipTimer < 20);
		// 买到即关闭，回到游戏
		assertTrue(waitState(20, 30));
	}

	@Test
	public void claimDialogCancelGrantsNothing()
	{
		// 确定的一路见 StageFlowTest 的背包领奖
		assertTrue(waitState(10, 60));
		int gold = GameEngine.coins;
		RewardClaimer.confirmReward((byte) 11);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(gold, GameEngine.coins);
	}

	@Test
	public void lifeOfferDeclinedEndsRunAtHome()
	{
		assertTrue(waitState(10, 60));
		GameEngine g = view.gameScene;
		g.loadResources(view.resources);
		g.stageMap.load(1, view.resources);
		GameEngine.level = 1;
		g.start();
		GameEngine.lifeCount = 0;
		// With lifeCount 0, heroLost opens the shop in mode 1; the tap on (240, 495) buys nothing
		// because Pay.paid is false.
		g.heroLost();
		waitOpen(1);
		tap(240, 495);
		assertEquals(0, GameEngine.lifeCount);
		tap(400, 240);
		// 回到游戏后引擎发现没有命：经模式 20 的淡出回主页
		assertTrue(waitState(10, 80));
		assertEquals(20, view.shopScene.mode);
		assertFalse(GameEngine.inGame);
	}
}
