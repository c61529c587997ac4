/*
 * Creates the enemy that an id and type name, with shared bitmaps from load(), and registers it
 * with the engine. Ids 1-5 build ordinary enemies. Any other id builds one of six boss classes,
 * chosen by a type above 200 or else through BOSS_OF_ID, and also stores it as engine.boss.
 * release() drops the bitmaps, so load() has to run again before the next spawn().
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lbgame.shenlei.R;
import com.meltalix.boss.BossActor;
import com.meltalix.boss.BossSprite;
import com.meltalix.boss.BossSprite2;
import com.meltalix.boss.EnemyBase;
import com.meltalix.boss.MultiArmBoss;
import com.meltalix.boss.RotatingTurret;
import com.meltalix.boss.SpreadEnemy;
import com.meltalix.boss.StaticIcon;
import com.meltalix.boss.SweepEnemy;
import com.meltalix.boss.SweepingTurret;
import com.meltalix.boss.TwinBossActor;
import com.meltalix.boss.WingedBoss;

/**
 * Builds the enemy a schedule row or a boss call names and adds it to the engine.
 * Ids: 1 StaticIcon, 2 SweepEnemy, 3 SpreadEnemy, 4 SweepingTurret, 5 RotatingTurret (2..5 are
 * also their indices in GameEngine.scores), 101..112 the bosses.
 */
public class EnemySpawner
{
	// BOSS模式：id 10n 是第 n 关（和 n+6 关）的BOSS，与 StageController 的 2xx 类型相同
	static final int[] BOSS_OF_ID = {0, 1, 3, 5, 4, 2};

	// 普通敌人共用一组图，下标 19–34
	static final int[] ENEMY = {
		R.drawable.game_sw_body, R.drawable.game_sw_wing1, R.drawable.game_sw_wing2, R.drawable.game_sw_wing3, R.drawable.game_sw_wing4,
		R.drawable.game_sw_body, R.drawable.game_sw_wing1, R.drawable.game_sw_wing2, R.drawable.game_sw_wing3, R.drawable.game_sw_wing4,
		R.drawable.game_spread, R.drawable.game_spread, R.drawable.game_turret, R.drawable.game_turret,
		R.drawable.game_rturret, R.drawable.game_rturret};
	// BOSS各一组，顺序：BossSprite, BossActor, WingedBoss, TwinBossActor, MultiArmBoss, BossSprite2
	static final int[][] BOSS = {
		{R.drawable.game_b1_0, R.drawable.game_b1_1, R.drawable.game_b1_2, R.drawable.game_b1_3, R.drawable.game_b1_4, R.drawable.game_b1_5,
			R.drawable.game_b1_6, R.drawable.game_b1_7, R.drawable.game_b1_8, R.drawable.game_b1_9, R.drawable.game_b1_10},
		{R.drawable.game_b2_0, R.drawable.game_b2_1, R.drawable.game_b2_2, R.drawable.game_b2_3, R.drawable.game_b2_4, R.drawable.game_b2_5,
			R.drawable.game_b2_6},
		{R.drawable.game_b4_0, R.drawable.game_b4_1, R.drawable.game_b4_2, R.drawable.game_b4_3, R.drawable.game_b4_4, R.drawable.game_b4_5,
			R.drawable.game_b4_6, R.drawable.game_b4_7, R.drawable.game_b4_8, R.drawable.game_b4_9, R.drawable.game_b4_10, R.drawable.game_b4_11},
		{R.drawable.game_b3_0, R.drawable.game_b3_1, R.drawable.game_b3_2, R.drawable.game_b3_3, R.drawable.game_b3_4, R.drawable.game_b3_5,
			R.drawable.game_b3_6, R.drawable.game_b3_7},
		{R.drawable.game_b5_0, R.drawable.game_b5_1, R.drawable.game_b5_2, R.drawable.game_b5_3, R.drawable.game_b5_4, R.drawable.game_b5_5,
			R.drawable.game_b5_6, R.drawable.game_b5_7},
		{R.drawable.game_b6_0, R.drawable.game_b6_1, R.drawable.game_b6_2, R.drawable.game_b6_3, R.drawable.game_b6_4, R.drawable.game_b6_5,
			R.drawable.game_b6_6, R.drawable.game_b6_7, R.drawable.game_b6_8, R.drawable.game_b6_9, R.drawable.game_b6_10}};

	GameEngine engine;
	Bitmap[] enemyFrames;
	Bitmap[][] bossFrames;
	Bitmap icon;

	public EnemySpawner(GameEngine engine)
	{
		this.engine = engine;
	}

	public void load(Resources res)
	{
		// The array is 19 + 16 = 35 long. Slots 0..18 stay empty and ENEMY fills 19..34, the
		// indices the enemy classes use.
		enemyFrames = new Bitmap[19 + ENEMY.length];
		for (int i = 0; i < ENEMY.length; i++) { enemyFrames[19 + i] = BitmapFactory.decodeResource(res, ENEMY[i]); }
		bossFrames = new Bitmap[BOSS.length][];
		for (int k = 0; k < BOSS.length; k++)
		{
			bossFrames[k] = new Bitmap[BOSS[k].length];
			for (int i = 0; i < BOSS[k].length; i++) { bossFrames[k][i] = BitmapFactory.decodeResource(res, BOSS[k][i]); }
		}
		// The single bitmap used by StaticIcon (id 1).
		icon = BitmapFactory.decodeResource(res, R.drawable.game_icon);
	}

	public void release()
	{
		// After this, spawn() would pass null frames until load() runs again.
		enemyFrames = null;
		bossFrames = null;
		icon = null;
	}

	// 入场起点 y：从上方进入的在屏外，从左(2、4、7)右(3、5、8)进入的在屏内
	static float startY(int pattern)
	{
		// For example, pattern 4 or 7 starts at y 60 inside the screen, while pattern 1 (the
		// default) starts at -100 above it.
		switch (pattern)
		{
			case 2: return 140;
			case 3: return 220;
			case 4: case 7: return 60;
			case 5: case 8: return 100;
			default: return -100;
		}
	}

	/**
	 * Ordinary enemies: pattern is their pattern or moveMode, param where their entry stops (y for
	 * pattern 1, x for 2 and 3). Bosses: pattern is the start y; a 2xx type (stage boss) picks the
	 * class, otherwise the id does (boss mode, type 100 + stageIndex).
	 */
	public void spawn(int id, float x, float pattern, float param, int type)
	{
		// Ordinary enemies take the pattern truncated to an int; bosses take the float itself as
		// their start y.
		int p = (int) pattern;
		EnemyBase e;
		switch (id)
		{
			case 1: e = new StaticIcon(icon); break;
			// param is truncated to an int for every ordinary enemy.
			case 2: e = new SweepEnemy(enemyFrames, x, startY(p), (int) param, p, type); break;
			case 3: e = new SpreadEnemy(enemyFrames, x, startY(p), (int) param, p, type); break;
			case 4: e = new SweepingTurret(enemyFrames, x, startY(p), (int) param, p, type); break;
			case 5: e = new RotatingTurret(enemyFrames, x, startY(p), (int) param, p, type); break;
			default:
			{
				// Stage types: 203 gives (203 - 201) % 6 = 2, WingedBoss, and 207 gives 0,
				// BossSprite. Boss mode: id 103 gives BOSS_OF_ID[2] = 3, TwinBossActor, and id 106
				// gives 2, WingedBoss. Type 200 or below takes the id path.
				int k = type > 200 ? (type - 201) % BOSS.length : BOSS_OF_ID[(id - 101) % 6];
				switch (k)
				{
					case 0: e = new BossSprite(bossFrames[0], x, pattern, type); break;
					case 1: e = new BossActor(bossFrames[1], x, pattern, type); break;
					case 2: e = new WingedBoss(bossFrames[2], x, pattern, type); break;
					case 3: e = new TwinBossActor(bossFrames[3], x, pattern, type); break;
					case 4: e = new MultiArmBoss(bossFrames[4], x, pattern, type); break;
					// Index 5, or any other value, builds BossSprite2 with the last frame set.
					default: e = new BossSprite2(bossFrames[5], x, pattern, type); break;
				}
				// The boss is recorded on the engine before it is added, so both refer to the same
				// object.
				engine.boss = e;
			}
		}
		// Every id, ordinary or boss, ends up added to the engine here.
		engine.addEnemy(e);
	}
}
