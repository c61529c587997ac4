/*
 * Robolectric tests of boss mode, run against the live game thread: choosing a boss and tier on
 * the boss screen, winning and losing a fight, and checking that every boss the screen offers
 * fires. reset restores level, in-game flag, boss choice and the clear grid, so one test's choices
 * do not reach the next.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltalix.boss.EnemyBase;
import com.meltalix.boss.MultiArmBoss;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {ScreenSurface.class, QuietCanvas.class})
public class BossModeTest extends GameTestBase
{
	@After
	public void reset()
	{
		GameEngine.level = 1;
		GameEngine.inGame = false;
		BossScene.bossId = 101;
		BossScene.stageIndex = 0;
		for (int[] c : BossScene.bossClears) { java.util.Arrays.fill(c, 0); }
	}

	// 主页 开始 -> BOSS 模式
	void openBossScreen()
	{
		assertTrue(waitState(10, 60));
		// Plenty of lives keep the fight from ending early through damage.
		GameEngine.lifeCount = 50;
		// Start button opens the mode menu (state 8), then the boss-mode button opens the boss
		// screen (state 14).
		tap(240, 335);
		assertTrue(waitState(8, 20));
		tap(240, 475);
		assertTrue(waitState(14, 20));
	}

	int clears()
	{
		int n = 0;
		// Sums all 36 cells of the clear grid, so exactly one marked tier gives 1.
		for (int[] c : BossScene.bossClears) { for (int v : c) { n += v; } }
		return n;
	}

	@Test
	public void pickedBossIsFoughtAndBeatingItMarksItsTier()
	{
		openBossScreen();
		// 第 5 个BOSS，下排中间的档：15
		tap(240, 320);
		tap(240, 555);
		tap(360, 740);
		assertTrue(waitState(20, 80));
		assertEquals(10, GameEngine.stageType);
		GameEngine g = view.gameScene;
		EnemyBase boss = null;
		// Holds the boss at 1 health every 5 frames until the fight leaves state 20.
		for (int i = 0; i < 120 && view.state == 20; i++)
		{
			// 两条血都只剩 1，主角的子弹打完
			if (g.boss != null) { boss = g.boss; g.boss.health = 1; }
			waitFrames(5);
		}
		assertTrue(boss instanceof MultiArmBoss);
		// Boss type is 100 plus the stage index, so 115 means stage index 15 was fought.
		assertEquals(115, boss.type);
		assertTrue(waitState(14, 80));
		assertEquals(1, BossScene.bossClears[4][4]);
		assertEquals(1, clears());
	}

	@Test
	public void everyTierTheScreenOffersMakesItsBossFire()
	{
		assertTrue(waitState(10, 60));
		GameEngine g = view.gameScene;
		g.loadResources(view.resources);
		GameEngine.level = 13;
		for (int b = 0; b < 6; b++)
		{
			for (int slot = 0; slot < 6; slot++)
			{
				BossScene.bossId = 101 + b;
				// stageIndexOf turns a boss and tier slot into the stage index whose boss type
				// must match 100 + index.
				BossScene.stageIndex = BossScene.stageIndexOf(b, slot);
				g.start();
				// Frame 49 is the frame at which spawnEnemies produces the boss in a boss-mode
				// stage.
				g.stage.frameCount = 49;
				g.stage.spawnEnemies(g.spawner);
				assertEquals(100 + BossScene.stageIndex, g.boss.type);
				BulletManager shots = new BulletManager();
				// Updates the boss up to 300 times into a fresh BulletManager until it fires at
				// least once.
				for (int i = 0; i < 300 && shots.count == 0; i++) { g.boss.update(shots); }
				assertTrue(b + " " + slot, shots.count > 0);
			}
		}
		g.release();
	}

	@Test
	public void losingReturnsUnmarkedAndBackGoesHome()
	{
		openBossScreen();
		tap(360, 740);
		assertTrue(waitState(20, 80));
		assertEquals(101, BossScene.bossId);
		assertEquals(1, BossScene.stageIndex);
		// 最后一条命失去：复活商城，不买就关
		GameEngine.lifeCount = 0;
		view.gameScene.heroLost();
		// Waits until the shop is open (state 6) and ready (status 2), then taps inside the close
		// area.
		for (int i = 0; i < 40 && !(view.state == 6 && ShopScene.status == 2); i++) { waitFrames(1); }
		tap(400, 240);
		// Losing returns to the boss screen (14) with no clear marked.
		assertTrue(waitState(14, 120));
		assertFalse(GameEngine.inGame);
		assertEquals(0, clears());
		// The Back key on the boss screen goes home (state 10).
		back();
		assertTrue(waitState(10, 20));
	}
}
