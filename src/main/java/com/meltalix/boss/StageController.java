/*
 * Drives each stage's enemy timeline. load reads a per-level integer file into rows keyed by spawn
 * frame. spawnEnemies is called per frame: it advances a counter, hands due rows to the
 * EnemySpawner and spawns the stage boss at the end frame. Levels above 12 skip the file and spawn
 * one BossScene boss at frame 50. load must run before spawnEnemies, since spawnSchedule is only
 * built there.
 */
package com.meltalix.boss;

import com.meltalix.BitmapDrawer;
import com.meltalix.BossScene;
import com.meltalix.EnemySpawner;
import com.meltalix.GameEngine;
import com.meltalix.GameView;
import com.meltalix.MainActivity;

import java.util.Random;

public final class StageController
{
	GameView game;
	public int frameCount;
	public int endFrame;
	int[][] spawnSchedule;
	int scheduleIndex;
	boolean bossSpawned;
	int randomHits = 0;
	int enemyType = 0;
	boolean allowRandom = true;
	int pendingCount = 0;
	public static int totalEnemies;
	public static int spawnedCount;

	public StageController(GameView gameview)
	{
		game = gameview;
	}

	public final void load()
	{
		if (GameEngine.level <= 12)
		{
			totalEnemies = 0;
			spawnedCount = 0;
			// values[0] must equal the number of encoded rows, because it sizes spawnSchedule and
			// a longer file would run past it; values[1] becomes endFrame.
			int values[] = BitmapDrawer.loadInts((new StringBuilder("zl")).append(GameEngine.level).append(".txt").toString(), MainActivity.appContext);
			spawnSchedule = new int[values[0]][];
			endFrame = values[1];
			int pos = 2;
			int row = 0;
			// each row: enemy count, then the spawn frame and five values per enemy
			while (pos < values.length) 
			{
				// A row with count 2 reads 12 ints and stores 11, because the count itself is
				// dropped. Per enemy, at 1 + 5i: id, x, pattern, param, type.
				spawnSchedule[row] = new int[5 * values[pos] + 1];
				totalEnemies += values[pos];
				// start is the index just past the count, and pos is advanced to it, so the copy
				// begins at the row's spawn frame and leaves pos on the next row's count.
				for (int start = 1 + pos++; pos < start + spawnSchedule[row].length; pos++)
				{
					spawnSchedule[row][pos - start] = values[pos];
				}

				row++;
			}
		}
		// These resets run for every level, so boss-only levels also count frames from zero.
		bossSpawned = false;
		frameCount = 0;
		scheduleIndex = 0;
	}

	public final void spawnEnemies(EnemySpawner enemyspawner)
	{
		frameCount++;
		if (GameEngine.level <= 12)
		{
			// At most one row is released per call, so two rows due on the same frame come out on
			// consecutive frames.
			if (scheduleIndex < spawnSchedule.length && frameCount >= spawnSchedule[scheduleIndex][0])
			{
				for (int i = 0; i < (-1 + spawnSchedule[scheduleIndex].length) / 5; i++)
				{
					int pattern = spawnSchedule[scheduleIndex][3 + i * 5];
					float param = spawnSchedule[scheduleIndex][4 + i * 5];
					// schedule positions are laid out for a 720-wide screen
					if (pattern > 0)
					{
						// For positive patterns param is rescaled like x, e.g. 360 becomes 240;
						// for other patterns a negative param is raised by 80, e.g. -130 becomes
						// -50.
						param = param / 720F * 480F;
					} else
					if (param < 0.0F)
					{
						param += 80F;
					}
					float posX = spawnSchedule[scheduleIndex][2 + i * 5];
					// Values above 720 only move 40 left (800 to 760), values in 0..720 are
					// rescaled (360 to 240), and negative values pass through unchanged.
					if (posX > 720F)
					{
						posX -= 40F;
					} else
					if (posX >= 0.0F && posX <= 720F)
					{
						posX = 480F * (posX / 720F);
					}
					int type;
					// Otherwise type is the stage number, with a 1 in 12 chance of a negative
					// special while allowRandom holds. That special is -1 four times in five;
					// otherwise -3, -4 or -2 in a 3:1:1 ratio.
					if (MainActivity.fixedSchedule)
					{
						type = spawnSchedule[scheduleIndex][5 + i * 5];
					} else
					{
						enemyType = GameEngine.level;
						Random random = new Random();
						if (random.nextInt(12) == 1 && allowRandom)
						{
							if (random.nextInt(5) < 4)
							{
								enemyType = -1;
							} else
							{
								int roll = random.nextInt(5);
								if (roll == 4)
								{
									enemyType = -2;
								} else
								if (roll == 3)
								{
									enemyType = -4;
								} else
								{
									enemyType = -3;
								}
							}
							randomHits = 1 + randomHits;
						}
						// The cap on specials depends on level: more than 5 for levels 1-3, more
						// than 6 for 4-8 and more than 7 for 9-12. randomHits and allowRandom are
						// not reset by load.
						switch (GameEngine.level)
						{
						case 1:
						// fall through

						case 2:
						// fall through

						case 3:
							if (randomHits > 5)
							{
								allowRandom = false;
							}
							break;

						case 4:
						// fall through

						case 5:
						// fall through

						case 6:
						// fall through

						case 7:
						// fall through

						case 8:
							if (randomHits > 6)
							{
								allowRandom = false;
							}
							// fall through

						case 9:
						// fall through

						case 10:
						// fall through

						case 11:
						// fall through

						case 12:
							if (randomHits > 7)
							{
								allowRandom = false;
							}
							break;
						}
						type = enemyType;
					}
					enemyspawner.spawn(spawnSchedule[scheduleIndex][1 + i * 5], posX, pattern, param, type);
				}

				scheduleIndex = 1 + scheduleIndex;
			}
			// bossSpawned makes this fire once. Each boss id is 100 plus the level, but the last
			// argument follows another order, e.g. level 3 passes 204 and level 6 passes 203.
			if (frameCount >= endFrame && !bossSpawned)
			{
				switch (GameEngine.level)
				{
				default:
					break;

				case 1:
					enemyspawner.spawn(101, 240F, -130F, 0.0F, 201);
					break;

				case 2:
					enemyspawner.spawn(102, 240F, -130F, 0.0F, 202);
					break;

				case 3:
					enemyspawner.spawn(103, 240F, -130F, 0.0F, 204);
					break;

				case 4:
					enemyspawner.spawn(104, 240F, -130F, 0.0F, 206);
					break;

				case 5:
					enemyspawner.spawn(105, 240F, -130F, 0.0F, 205);
					break;

				case 6:
					enemyspawner.spawn(106, 240F, -130F, 0.0F, 203);
					break;

				case 7:
					enemyspawner.spawn(107, 240F, -130F, 0.0F, 207);
					break;

				case 8:
					enemyspawner.spawn(108, 240F, -130F, 0.0F, 208);
					break;

				case 9:
					enemyspawner.spawn(109, 240F, -130F, 0.0F, 210);
					break;

				case 10:
					enemyspawner.spawn(110, 240F, -130F, 0.0F, 212);
					break;

				case 11:
					enemyspawner.spawn(111, 240F, -130F, 0.0F, 211);
					break;

				case 12:
					enemyspawner.spawn(112, 240F, -130F, 0.0F, 209);
					break;
				}
				bossSpawned = true;
			}
		} else
		if (frameCount == 50)
		{
			if (BossScene.stageIndex < 9)
			{
				enemyspawner.spawn(BossScene.bossId, 240F, -130F, 0.0F, BossScene.stageIndex + 100);
			} else
			{
				enemyspawner.spawn(BossScene.bossId + 6, 240F, -130F, 0.0F, BossScene.stageIndex + 100);
			}
		}
	}

	// 关底BOSS被击败：普通关进入结算，BOSS模式记下通关、经过遮罩回到BOSS界面
	public final void onBossDefeated()
	{
		GameEngine.inGame = false;
		if (GameEngine.level <= 12)
		{
			// Status and counter go back to zero before the state changes, so the next scene
			// starts from its initial values.
			game.clearScene.status = 0;
			game.clearScene.counter = 0;
			game.state = 22;
		} else
		{
			BossScene.markCleared();
			game.coverScene.status = 10;
			game.coverScene.counter = 0;
			game.state = 17;
		}
	}
}
