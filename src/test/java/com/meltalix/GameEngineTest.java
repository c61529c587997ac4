/*
 * Robolectric tests of the battle engine. They cover holding the finger to fight, beating the
 * stage boss, the enemy schedule files each stage reads, losing the last life and the revive shop,
 * and the boss class created for every stage and for sample boss-mode picks. Some tests run
 * through the live game thread via startStageOne. Others call start, update and spawnEnemies
 * directly on view.gameScene.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.meltalix.boss.BossActor;
import com.meltalix.boss.BossSprite;
import com.meltalix.boss.BossSprite2;
import com.meltalix.boss.EnemyBase;
import com.meltalix.boss.MultiArmBoss;
import com.meltalix.boss.StageController;
import com.meltalix.boss.TwinBossActor;
import com.meltalix.boss.WingedBoss;

import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(shadows = {ScreenSurface.class, QuietCanvas.class})
public class GameEngineTest extends GameTestBase
{
	@After
	public void reset()
	{
		GameEngine.level = 1;
		GameEngine.inGame = false;
		GameEngine.score = 0;
		BossScene.bossId = 101;
		BossScene.stageIndex = 0;
	}

	// 像选关开始那样设好第 1 关，但跳过盖住选关画面的遮罩状态 0，直接从载入的状态 1 进入
	void startStageOne()
	{
		assertTrue(waitState(10, 60));
		// 新手引导会停住这一局
		MainActivity.tutorialEnabled = false;
		// Plenty of lives keep the run in state 20 for the length of the test.
		GameEngine.lifeCount = 50;
		GameEngine.level = 1; BattleData.level = 1; BossScene.stageIndex = 0; BossScene.bossId = 100;
		// Status 1 of the cover scene in state 17 loads the stage, after which the game reaches
		// state 20.
		view.coverScene.status = 1; view.coverScene.counter = 0; view.state = 17;
		assertTrue(waitState(20, 60));
	}

	@Test
	public void holdingTheFingerDestroysEnemiesAndScores()
	{
		startStageOne();
		// The finger is held down and moved, never lifted, so the hero keeps following it and
		// firing. The hero ends at x 250, within 1.
		touch(MotionEvent.ACTION_DOWN, 240, 700);
		touch(MotionEvent.ACTION_MOVE, 250, 690);
		int defeated = EnemyBase.defeatedCount;
		// Waits up to 300 frames for three defeats.
		for (int i = 0; i < 300 && EnemyBase.defeatedCount < defeated + 3; i++) { waitFrames(1); }
		assertTrue(EnemyBase.defeatedCount >= defeated + 3);
		assertTrue(GameEngine.score > 0);
		assertEquals(250, view.gameScene.hero.x, 1);
		assertEquals(20, view.state);
	}

	@Test
	public void beatenBossEndsTheStage()
	{
		startStageOne();
		GameEngine g = view.gameScene;
		// Jumps the schedule to the frame before its end so the boss spawns on the next step.
		g.stage.frameCount = g.stage.endFrame - 1;
		Object boss = null;
		for (int i = 0; i < 80 && view.state == 20; i++)
		{
			// 两条血都只剩 1
			if (g.boss != null) { boss = g.boss; g.boss.health = 1; }
			waitFrames(5);
		}
		assertTrue(boss instanceof BossSprite);
		assertEquals(22, view.state);
		assertFalse(GameEngine.inGame);
		// After beating the first stage's boss, bossStage is 2.
		assertEquals(2, GameEngine.bossStage);
	}

	@Test
	public void scheduleFilesLoadAsStageControllerReadsThem()
	{
		assertTrue(waitState(10, 60));
		HashSet<Integer> ids = new HashSet<Integer>();
		for (int n = 1; n <= 12; n++)
		{
			GameEngine.level = n;
			StageController stage = new StageController(view);
			// 行数不符时 load 越界或留下空行
			stage.load();
			// The first number in a stage's schedule file is its row count.
			int rows = BitmapDrawer.loadInts("zl" + n + ".txt", activity)[0];
			final int[] got = {0, 0};
			// Recording spawner: an id above 100 is the stage boss and is kept. Every other id is
			// counted and collected.
			EnemySpawner recorder = new EnemySpawner(null)
			{
				@Override
				public void spawn(int id, float x, float pattern, float param, int type)
				{
					if (id > 100) { got[1] = id; } else { got[0]++; ids.add(id); }
				}
			};
			int firstRow = 0;
			// Each spawnEnemies call advances frameCount, so this loop walks the whole schedule.
			while (stage.frameCount < stage.endFrame)
			{
				int before = got[0];
				stage.spawnEnemies(recorder);
				if (firstRow == 0 && got[0] > before) { firstRow = stage.frameCount; }
			}
			// Every regular spawn in the schedule is counted once, matching the controller's
			// total. The boss id is 100 + n.
			assertEquals(StageController.totalEnemies, got[0]);
			assertEquals(100 + n, got[1]);
			// Each schedule spawns its first enemy within 40 frames, and stage 1 ends by frame
			// 1000.
			assertTrue(rows > 0 && firstRow <= 40);
			assertTrue(n > 1 || stage.endFrame <= 1000);
		}
		// Across all 12 stages, enemy ids 2, 3, 4 and 5 each appear at least once.
		assertTrue(ids.containsAll(java.util.Arrays.asList(2, 3, 4, 5)));
	}

	@Test
	public void bulletCostsOneLifeThenGraceThenTheLifeOffer()
	{
		assertTrue(waitState(10, 60));
		GameEngine g = view.gameScene;
		g.loadResources(view.resources);
		GameEngine.level = 1;
		g.start();
		GameEngine.lifeCount = 1;
		// A bullet placed on the hero hits on the next update.
		g.bulletManager.addBullet(0, g.hero.x, g.hero.y, 0, 0);
		g.update();
		assertEquals(0, GameEngine.lifeCount);
		assertTrue(g.hero.grace > 0);
		// A second hit during the grace period costs no life.
		g.bulletManager.addBullet(0, g.hero.x, g.hero.y, 0, 0);
		g.update();
		assertEquals(0, GameEngine.lifeCount);
		// 无命可扣：复活商城
		g.hero.grace = 0;
		view.state = 21;
		g.update();
		assertEquals(6, view.state);
		assertEquals(1, view.shopScene.mode);
	}

	@Test
	public void eachBossTypeReachesTheClassThatFiresForIt()
	{
		assertTrue(waitState(10, 60));
		GameEngine g = view.gameScene;
		g.loadResources(view.resources);
		Class<?>[] bossClasses = {BossSprite.class, BossActor.class, WingedBoss.class, TwinBossActor.class, MultiArmBoss.class, BossSprite2.class};
		// 第 n 关BOSS的类在 bossClasses 中的下标（StageController 给的 2xx 类型减 201 模 6）
		int[] bossClassOfStage = {0, 1, 3, 5, 4, 2, 0, 1, 3, 5, 4, 2};
		for (int n = 1; n <= 12; n++) { fight(g, n, 0, 0, bossClasses[bossClassOfStage[n - 1]]); }
		// BOSS模式：bossId、stageIndex（9 起 id 加 6）
		int[][] bossModeFights = {{101, 2}, {102, 13}, {103, 4}, {104, 14}, {105, 16}, {106, 7}, {103, 12}};
		for (int[] m : bossModeFights) { fight(g, 13, m[0], m[1], bossClasses[bossClassOfStage[m[0] - 101]]); }
		g.release();
	}

	void fight(GameEngine g, int level, int bossId, int index, Class<?> boss)
	{
		GameEngine.level = level;
		BossScene.bossId = bossId;
		BossScene.stageIndex = index;
		g.start();
		// Stage levels jump to just before the schedule's end. Boss mode (level 13) spawns its
		// boss at frame 49.
		g.stage.frameCount = level <= 12 ? g.stage.endFrame - 1 : 49;
		g.stage.spawnEnemies(g.spawner);
		assertEquals(boss, g.boss.getClass());
		BulletManager b = new BulletManager();
		for (int i = 0; i < 300 && b.count == 0; i++) { g.boss.update(b); }
		assertTrue(level + " " + bossId + " " + index, b.count > 0);
	}
}
