/*
 * Robolectric tests of in-battle controls on the live game: the pause menu, the bomb and its shop,
 * the skill shot, the tutorial guides, and the kill achievement notice over the battle and over
 * the rank screen. reset clears the Pay stub's paid flag and the BoostConfig statics along with
 * level and boss choice.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltalix.boss.EnemyBase;
import com.mobao.pay.Pay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {ScreenSurface.class, QuietCanvas.class})
public class InGameTest extends GameTestBase
{
	@After
	public void reset()
	{
		Pay.paid = false;
		GameEngine.level = 1;
		GameEngine.inGame = false;
		GameEngine.score = 0;
		BossScene.bossId = 101;
		BossScene.stageIndex = 0;
		BoostConfig.status = 0;
		BoostConfig.selection = 0;
	}

	// 像选关开始那样设好第 1 关，但跳过遮罩状态 0，直接从载入的状态 1 进入；tutorial 为 false 时不开引导
	GameEngine startStageOne(boolean tutorial)
	{
		assertTrue(waitState(10, 60));
		MainActivity.tutorialEnabled = tutorial;
		GameEngine.lifeCount = 50;
		GameEngine.level = 1; BattleData.level = 1; BossScene.stageIndex = 0; BossScene.bossId = 100;
		view.coverScene.status = 1; view.coverScene.counter = 0; view.state = 17;
		assertTrue(waitState(20, 60));
		return view.gameScene;
	}

	void waitMenu()
	{
		// The in-game menu is state 25, and its buttons respond once BoostConfig.status reaches 1.
		assertTrue(waitState(25, 10));
		for (int i = 0; i < 30 && BoostConfig.status != 1; i++) { waitFrames(1); }
	}

	// 等一个在屏幕上的敌人，血量设为 hp
	EnemyBase enemyOnScreen(GameEngine g, float hp)
	{
		for (int i = 0; i < 200; i++)
		{
			for (int k = 0; k < g.enemyCount; k++)
			{
				EnemyBase e = g.enemies[k];
				// Picks an active, living enemy well inside the screen and sets its health, so a
				// hit on it can be measured.
				if (e != null && e.active && e.health > 0 && e.y > 40 && e.y < 700 && e.x > 40 && e.x < 440) { e.health = hp; return e; }
			}
			waitFrames(1);
		}
		throw new AssertionError("no enemy on screen");
	}

	@Test
	public void menuButtonsResumeToggleMusicShopAndHome()
	{
		startStageOne(false);
		boolean sound = GameView.soundOn;
		tap(450, 20);
		waitMenu();
		// 音乐：只切换，菜单不关
		tap(240, 440);
		waitFrames(3);
		assertEquals(!sound, GameView.soundOn);
		// The music button's frame follows the new setting: 3 after turning sound on, 2 after
		// turning it off.
		assertEquals(sound ? 2 : 3, view.gameMenu.buttonFrames[2]);
		assertEquals(25, view.state);
		// 返回键点 (240,200)：继续游戏
		back();
		assertTrue(waitState(20, 30));
		// 游戏中的返回键也打开菜单；商城关闭后回到游戏
		back();
		waitMenu();
		assertEquals(sound ? 2 : 3, view.gameMenu.buttonFrames[2]);
		// The menu's shop opens in mode 2, and closing it returns to the battle.
		tap(240, 560);
		assertTrue(waitState(6, 30));
		assertEquals(2, view.shopScene.mode);
		for (int i = 0; i < 20 && ShopScene.status != 2; i++) { waitFrames(1); }
		tap(400, 240);
		assertTrue(waitState(20, 30));
		// 主页：结束本局
		tap(450, 20);
		waitMenu();
		// The home button ends the run and goes to state 10. sound is restored afterwards for
		// later tests.
		tap(240, 320);
		assertTrue(waitState(10, 40));
		assertFalse(GameEngine.inGame);
		GameView.soundOn = sound;
	}

	@Test
	public void bombClearsBulletsAndHitsEnemiesThenBoughtBombIsUsed()
	{
		GameEngine g = startStageOne(false);
		GameEngine.bombCount = 1;
		EnemyBase e = enemyOnScreen(g, 1000);
		for (int i = 0; i < 50; i++) { g.bulletManager.addBullet(0, 100, 300, 0, 0); }
		// The bomb is spent at the tap, but its effect waits for the cutscene (state 29, mode 2)
		// to end.
		tap(50, 750);
		assertEquals(0, GameEngine.bombCount);
		assertEquals(29, view.state);
		assertEquals(2, view.cutScene.mode);
		// 插入场景之后生效
		assertTrue(waitState(20, 30));
		waitFrames(2);
		assertTrue(g.bulletManager.count < 50);
		// The bomb removes enemy bullets and deals at least BOMB_DAMAGE to the chosen enemy.
		assertTrue(e.health <= 1000 - GameEngine.BOMB_DAMAGE);

		// 没有炸弹：商城（模式 2）；买到后重放点击，用掉一颗
		tap(50, 750);
		// With no bombs, the button opens the shop and marks the tap as pending.
		assertEquals(6, view.state);
		assertTrue(GameEngine.shopPending);
		for (int i = 0; i < 20 && ShopScene.status != 2; i++) { waitFrames(1); }
		// Setting the Pay stub's paid flag makes the buy tap succeed. The tap falls inside the buy
		// area.
		Pay.paid = true;
		tap(240, 495);
		for (int i = 0; i < 40 && GameEngine.bombCount != 4; i++) { waitFrames(1); }
		// After the purchase the pending bomb tap is replayed, leaving 4 bombs.
		assertEquals(4, GameEngine.bombCount);
		assertTrue(waitState(20, 30));
	}

	@Test
	public void skillFiresTheBigShotOnceAndIgnoresTapsWhileBusy()
	{
		GameEngine g = startStageOne(false);
		// While the hero is busy, the skill tap is ignored and the game stays in state 20.
		g.hero.busy = true;
		tap(400, 750);
		assertEquals(20, view.state);
		g.hero.busy = false;
		tap(400, 750);
		assertTrue(g.hero.busy);
		assertEquals(1, view.cutScene.mode);
		boolean big = false;
		for (int i = 0; i < 30 && !big; i++)
		{
			waitFrames(1);
			// The array is copied because the game thread changes it while the test reads it.
			Bullet[] b = g.mapData.bullets.clone();
			// The big shot is the bullet whose power equals attackScale * 15.
			for (Bullet s : b) { big |= s != null && s.power == GameEngine.attackScale * 15; }
		}
		assertTrue(big);
		assertTrue(waitState(20, 30));
		assertFalse(g.hero.busy);
	}

	@Test
	public void guidesOpenOnStageOneAndTheirTapsReplaySkillAndBomb()
	{
		GameEngine g = startStageOne(true);
		int bombs = GameEngine.bombCount;
		// On stage 1 with the tutorial on, guide 2 opens by itself. Taps count only once its
		// status reaches 3.
		assertTrue(waitState(4, 120));
		assertEquals(2, view.transitionScene.listenerid);
		for (int i = 0; i < 30 && view.transitionScene.status != 3; i++) { waitFrames(1); }
		tap(100, 750); // 点在别处不关
		tap(400, 750);
		assertTrue(waitState(29, 40));
		assertTrue(waitState(20, 40));
		// Setting timer to 199 makes the next frame open the second guide (3).
		g.timer = 199;
		assertTrue(waitState(4, 20));
		assertEquals(3, view.transitionScene.listenerid);
		for (int i = 0; i < 30 && view.transitionScene.status != 3; i++) { waitFrames(1); }
		tap(50, 750);
		assertTrue(waitState(29, 40));
		// A tap on the bomb guide plays the bomb and spends one.
		assertEquals(bombs - 1, GameEngine.bombCount);
		assertTrue(waitState(20, 40));
		// 每局各一次
		waitFrames(5);
		assertEquals(20, view.state);
	}

	@Test
	public void guideWaitsOutBossFightAndOtherStages()
	{
		assertTrue(waitState(10, 60));
		GameEngine g = view.gameScene;
		g.loadResources(view.resources);
		GameEngine.level = 1;
		g.start();
		// 游戏线程不推进这一局，只由测试调用
		GameEngine.inGame = false;
		view.state = 20;
		g.timer = 100;
		// While a boss is active no guide opens. Boss mode (level 13) opens none either.
		g.boss = new com.meltalix.boss.StaticIcon(g.spawner.icon);
		g.boss.active = true;
		assertFalse(g.openGuide());
		g.boss.active = false;
		GameEngine.level = 13;
		assertFalse(g.openGuide());
		GameEngine.level = 1;
		assertTrue(g.openGuide());
		assertEquals(4, view.state);
	}

	@Test
	public void killNoticeShowsOverTheGameAndRankRowOverTheRankScreen()
	{
		GameEngine g = startStageOne(false);
		GameEngine.bombCount = 1;
		enemyOnScreen(g, 1);
		// 炸弹击落第 500 个
		GameEngine.killCount = 499;
		tap(50, 750);
		assertTrue(waitState(5, 30));
		// Bombing the 500th kill opens tip 20 over the battle and unlocks achievement 10.
		assertEquals(20, view.tipPopup.tipID);
		assertEquals(20, view.tipPopup.nextState);
		assertTrue(Achievements.unlocked[10]);
		assertTrue(waitState(20, 80));

		view.homeScene.show();
		view.rankScene.open();
		// Taps row 10 of the rank list, which opens the same tip over the rank screen.
		tap(200, 180 + 10 * 36 + 10);
		assertTrue(waitState(5, 5));
		assertEquals(20, view.tipPopup.tipID);
		assertTrue(waitState(16, 80));
		// 未解锁的不开
		tap(200, 180 + 11 * 36 + 10);
		waitFrames(3);
		assertEquals(16, view.state);
	}
}
