/*
 * Runs a two-form boss. Each update moves it with the scroll, steps a state machine and copies its
 * health into GameEngine for the boss bar, and draw builds it from eleven bitmap parts. The states
 * are 0 descend, 1 first-form attacks, 2 transformation, 3 second form with optional extra volleys
 * and 4 death. checkHit drains health in states 1 and 3 and calls applyEffects at zero, which
 * moves the state on. Pattern timing goes through PatternDrawer's static isRun, frames and
 * secondForm fields, so every BossSprite shares that state.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BitmapDrawer;
import com.meltalix.BulletManager;
import com.meltalix.GameEngine;
import com.meltalix.GameView;
import com.meltalix.pattern.PatternDrawer;

public final class BossSprite extends EnemyBase {
	/**
	 * Selects which of two alternating patterns types 110, 111, 112 and 207 play. It is never
	 * reset, so it carries over into the second form.
	 */
	private byte phase = 1;
	Bitmap[] frames;
	/**
	 * Frame counter reused by each state: the pattern clock in states 1 and 3, the transformation
	 * length in state 2, and the flicker and death schedule in state 4.
	 */
	int timer;
	/**
	 * Counts up to 120 for the second-form extra volleys, then wraps to 0.
	 */
	int shotTimer;
	int frameDelay = 6;
	/**
	 * Pose index for draw. It only advances in state 2, which ends when timer reaches 50, so it
	 * stays at 50 and draw keeps the last pose.
	 */
	int animStep;
	int state;
	int elapsed;

	public BossSprite(Bitmap[] frames, float spawnX, float y, int type) {
		this.frames = frames;
		this.spawnX = spawnX;
		x = spawnX;
		this.y = y;
		this.type = type;
		state = 0;
		animStep = 0;
		timer = 0;
		elapsed = 0;
		initHealth();
		active = true;
		// initHealth must run first so health is set before it is copied into the boss bar.
		GameEngine.bossMaxHealth = (int) health;
		GameEngine.bossHealth = GameEngine.bossMaxHealth;
		GameEngine.bossStage = 1;
		// Clears the second-form flag left by any earlier boss.
		PatternDrawer.secondForm = false;
	}

	// Sets the health from the boss number; boss 207 gets extra.
	private void initHealth() {
		// For type 101 this gives 1 * 200 + 300 = 500, and for 112 it gives 2700. For 207 it gives
		// 1700 plus 300, which is 2000. It runs again on the first defeat, so the second form
		// starts with the same health.
		health = type % 100 * 200 + 300;
		if (type == 207) {
			health += 300.0F;
			return;
		}
	}

	/**
	 * Plays the type's bullet pattern at the current timer, and restarts or swaps the pattern when
	 * PatternDrawer's isRun flag changes. Which flag value triggers the change differs by case, so
	 * each case's test must be copied exactly. Types that are not listed fire nothing here.
	 */
	private void fireAttack(BulletManager bullets) {
		switch (type) {
			case 101:
				PatternDrawer.drawPatternSetA(bullets, timer, x, y);
				// When the drawer clears isRun, timer and frames go to 0 and the flag is set
				// again, so the next pass starts from the beginning.
				if (!PatternDrawer.isRun) {
					timer = 0;
					PatternDrawer.frames = 0;
					PatternDrawer.isRun = true;
					return;
				}
				break;
			case 102:
				PatternDrawer.drawPatternSetJ(bullets, timer, x, y, (byte) 1);
				if (!PatternDrawer.isRun) {
					timer = 0;
					PatternDrawer.frames = 0;
					PatternDrawer.isRun = true;
					return;
				}
				break;
			case 103:
				PatternDrawer.drawPatternSetD(bullets, timer, x, y, (byte) 1);
				// The test is reversed for 103: the pattern restarts when isRun is set, and the
				// flag is then cleared.
				if (PatternDrawer.isRun) {
					timer = 0;
					PatternDrawer.frames = 0;
					PatternDrawer.isRun = false;
					return;
				}
				break;
			case 110:
				// Phase 1 runs one pattern until the flag flips, then phase 2 runs the other
				// pattern with timer zeroed, and the same happens on the way back.
				if (phase == 1) {
					PatternDrawer.drawPatternSetC(bullets, timer, x, y);
					if (PatternDrawer.isRun) {
						phase = 2;
						timer = 0;
					}

					return;
				}

				PatternDrawer.drawPatternSetA(bullets, timer, x, y);
				if (!PatternDrawer.isRun) {
					phase = 1;
					timer = 0;
				}
				break;
			case 111:
				if (phase == 1) {
					PatternDrawer.drawPatternSetB(bullets, timer, x, y, (byte) 1);
					if (!PatternDrawer.isRun) {
						phase = 2;
						timer = 0;
					}

					return;
				}

				PatternDrawer.drawPatternSetH(bullets, timer, x, y, (byte) 1);
				if (PatternDrawer.isRun) {
					phase = 1;
					timer = 0;
					PatternDrawer.frames = 0;
					return;
				}
				break;
			case 112:
				if (phase == 1) {
					PatternDrawer.drawPatternSetH(bullets, timer, x, y, (byte) 1);
					if (PatternDrawer.isRun) {
						phase = 2;
						timer = 0;
						PatternDrawer.frames = 0;
					}

					return;
				}

				PatternDrawer.drawPatternSetG(bullets, timer, x, y);
				if (!PatternDrawer.isRun) {
					phase = 1;
					timer = 0;
					PatternDrawer.frames = 0;
					return;
				}
				break;
			// Restarts in the same way as 101 but leaves frames as it is.
			case 201:
				PatternDrawer.drawPatternSetA(bullets, timer, x, y);
				if (!PatternDrawer.isRun) {
					timer = 0;
					PatternDrawer.isRun = true;
					return;
				}
				break;
			case 207:
				if (phase == 1) {
					PatternDrawer.drawPatternSetB(bullets, timer, x, y, (byte) 1);
					if (!PatternDrawer.isRun) {
						phase = 2;
						timer = 0;
					}

					return;
				} else {
					PatternDrawer.drawPatternSetD(bullets, timer, x, y, (byte) 1);
					if (PatternDrawer.isRun) {
						phase = 1;
						timer = 0;
						PatternDrawer.frames = 0;
						return;
					}
				}
		}

	}

	/**
	 * During death (state 4) the boss shows only when timer % 4 is 2 or 3, so it blinks two frames
	 * on and two off. Parts are placed by fixed offsets from x, y, and animStep picks the pose: 0
	 * to 10 is the first form, 11 to 42 are sliding stages and above 42 is the second form.
	 */
	@Override
	public final void draw(Canvas canvas, Paint paint) {
		if (state != 4 || timer % 4 >= 2) {
			if (animStep <= 10) {
				canvas.drawBitmap(this.frames[4], x - 58.0F, y - 82.0F, paint);
				canvas.drawBitmap(this.frames[5], x - 85.0F, y - 22.0F, paint);
				BitmapDrawer.drawMirrored(canvas, this.frames[5], x + 2.0F, y - 22.0F, paint);
				canvas.drawBitmap(this.frames[1], x - 111.0F, y - 48.0F, paint);
				BitmapDrawer.drawMirrored(canvas, this.frames[1], x - 3.0F, y - 48.0F, paint);
				canvas.drawBitmap(this.frames[3], x - 34.0F, y - 34.0F, paint);
				canvas.drawBitmap(this.frames[2], x - 37.0F, y - 28.0F, paint);
			} else {
				int offset;
				// At animStep 15 the offset is 5, so part 4 rises 10, part 1 drops 5 and part 2
				// drops 20.
				if (animStep <= 20) {
					offset = animStep - 10;
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 82.0F - offset * 2, paint);
					canvas.drawBitmap(this.frames[5], x - 85.0F, y - 22.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[5], x + 2.0F, y - 22.0F, paint);
					canvas.drawBitmap(this.frames[1], x - 111.0F, y - 48.0F + offset, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[1], x - 3.0F, y - 48.0F + offset, paint);
					canvas.drawBitmap(this.frames[3], x - 34.0F, y - 34.0F, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y - 28.0F + offset * 4, paint);
				} else if (animStep <= 25) {
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 104.0F, paint);
					canvas.drawBitmap(this.frames[5], x - 85.0F, y - 22.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[5], x + 2.0F, y - 22.0F, paint);
					canvas.drawBitmap(this.frames[8], x - 126.0F, y - 35.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[8], x + 5.0F, y - 35.0F, paint);
					canvas.drawBitmap(this.frames[3], x - 34.0F, y - 34.0F, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y + 25.0F, paint);
				} else if (animStep <= 35) {
					offset = animStep - 25;
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 104.0F, paint);
					canvas.drawBitmap(this.frames[5], x - 85.0F, y + offset * 3, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[5], x + 2.0F, y + offset * 3, paint);
					canvas.drawBitmap(this.frames[8], x - 126.0F, y - 35.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[8], x + 5.0F, y - 35.0F, paint);
					canvas.drawBitmap(this.frames[3], x - 34.0F, y - 34.0F + offset * 3, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y + 25.0F, paint);
				} else if (animStep <= 37) {
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 104.0F, paint);
					canvas.drawBitmap(this.frames[9], x - 107.0F, y + 10.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[9], x + 3.0F, y + 10.0F, paint);
					canvas.drawBitmap(this.frames[8], x - 126.0F, y - 35.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[8], x + 5.0F, y - 35.0F, paint);
					canvas.drawBitmap(this.frames[3], x - 34.0F, y + 6.0F, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y + 25.0F, paint);
				} else if (animStep <= 42) {
					offset = animStep - 37;
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 104.0F, paint);
					canvas.drawBitmap(this.frames[9], x - 107.0F, y + 10.0F + offset * 4, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[9], x + 3.0F, y + 10.0F + offset * 4, paint);
					canvas.drawBitmap(this.frames[8], x - 126.0F, y - 35.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[8], x + 5.0F, y - 35.0F, paint);
					canvas.drawBitmap(this.frames[3], x - 34.0F, y + 6.0F + offset * 4, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y + 25.0F, paint);
				} else {
					canvas.drawBitmap(this.frames[4], x - 58.0F, y - 104.0F, paint);
					canvas.drawBitmap(this.frames[6], x - 120.0F, y + 36.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[6], x + 4.0F, y + 36.0F, paint);
					canvas.drawBitmap(this.frames[8], x - 126.0F, y - 35.0F, paint);
					BitmapDrawer.drawMirrored(canvas, this.frames[8], x + 5.0F, y - 35.0F, paint);
					canvas.drawBitmap(this.frames[7], x - 51.0F, y + 45.0F, paint);
					canvas.drawBitmap(this.frames[2], x - 37.0F, y + 25.0F, paint);
				}
			}

			// Part 0 is drawn after all the others, so it sits on top in every pose.
			canvas.drawBitmap(this.frames[0], x - 56.0F, y - 72.0F, paint);
			// In the second form, part 10 flashes for 3 of every 6 frames. It is placed
			// differently when type % 100 is 1 or 7, and other types show nothing.
			if (state == 3 && timer % 6 < 3) {
				switch (type % 100) {
					case 1:
						canvas.drawBitmap(this.frames[10], x - 119.0F, y - 23.0F, paint);
						break;
					case 7:
						canvas.drawBitmap(this.frames[10], x - 119.0F, y - 75.0F, paint);
						return;
				}
			}
		}

	}

	/**
	 * Each call recomputes x from the world spawn position and the scroll, runs one step of the
	 * current state, then copies health into GameEngine.bossHealth.
	 */
	@Override
	public final void update(BulletManager bullets) {
		x = spawnX - GameEngine.scrollX;
		switch (state) {
			case 0:
				// Moves down 10 per call and clamps at 210; starting from y 0 this takes 21 calls.
				y += 10.0F;
				if (y >= 210.0F) {
					y = 210.0F;
					state = 1;
				}
				break;
			case 1:
				++timer;
				fireAttack(bullets);
				break;
			case 2:
				// The transformation lasts 50 calls from the timer zeroed in applyEffects, and
				// animStep rises with it to drive the pose change in draw.
				++timer;
				++animStep;
				if (timer >= 50) {
					PatternDrawer.secondForm = true;
					state = 3;
				}
				break;
			case 3:
				++timer;
				++elapsed;
				fireAttack(bullets);
				// Only some bosses add the extra volleys.
				if (type >= 100 && type != 103 && type != 112 && type != 207) {
					break;
				}

				// Reached for types below 100 and for 103, 112 and 207. Position slot 9 is set
				// first, so the fan bursts start from it, and slots 7 and 8 replace it on the
				// frames that fire single shots.
				PatternDrawer.setPos(x, y, (byte) 1, (byte) 9);
				++shotTimer;
				// shotTimer 10 to 19 and 30 to 39 fire one bullet per call, with offset running
				// from 0 to 9. At shotTimer 12 the offset is 2, so the last two arguments are 10
				// and 3; at 32 they are 10 and -3.
				if (shotTimer >= 10 && shotTimer < 20) {
					int offset = shotTimer % 40 - 10;
					PatternDrawer.setPos(x, y, (byte) 1, (byte) 7);
					bullets.addBullet(1, PatternDrawer.fDrawX, PatternDrawer.fDrawY, offset + 8, 5 - offset);
				} else if (shotTimer >= 30 && shotTimer < 40) {
					int offset = shotTimer % 40 - 30;
					PatternDrawer.setPos(x, y, (byte) 1, (byte) 8);
					bullets.addBullet(1, PatternDrawer.fDrawX, PatternDrawer.fDrawY, offset + 8, offset - 5);
				}

				// Fires seven-bullet fans, with the last argument going from -45 to 45 in steps of
				// 15, at shotTimer 85, 87 and 89. shotTimer wraps at 120 before any later match,
				// so there are three fans per cycle.
				if (shotTimer % 90 == 85) {
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 0.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -45.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 45.0F);
				} else if (shotTimer % 90 == 87) {
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 0.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -45.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 45.0F);
				} else if (shotTimer % 90 == 89) {
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 0.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 15.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 30.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, -45.0F);
					bullets.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, 45.0F);
				}

				// The next call counts from 1, so the whole volley sequence repeats every 120
				// calls.
				if (shotTimer >= 120) {
					shotTimer = 0;
				}
				break;
			case 4:
				++timer;
				// At frame 20, applyEffects in state 4 reports the defeat to the stage. At
				// frame 60 the boss is removed and scored.
				if (timer == 20) {
					applyEffects(GameEngine.instance);
				} else if (timer == 60) {
					// For type 207 this adds scores[6] plus 1035.
					active = false;
					GameEngine.score += GameEngine.scores[6] + type * 5;
				}

				// nextInt() can be negative, so % 2 gives -1, 0 or 1 and about half the calls
				// spawn an effect. The % 120 gives offsets from -119 to 119 around the boss.
				if (GameView.random.nextInt() % 2 == 0) {
					GameEngine.instance.effects.spawnEffect(1, x + GameView.random.nextInt() % 120, y + GameView.random.nextInt() % 120, 0, 10);
				}
		}

		// Runs after every state, so the bar follows the refill to full health when the second
		// form starts.
		GameEngine.bossHealth = (int) health;
	}

	/**
	 * Called by checkHit when health reaches zero and by update at death frame 20. Each call first
	 * runs the base class effects, then moves the state on: state 1 refills health and starts the
	 * transformation, state 3 starts the death, and state 4 reports the defeat. In any other state
	 * only the base effects run.
	 */
	@Override
	public final void applyEffects(GameEngine engine) {
		super.applyEffects(engine);
		switch (state) {
			case 1:
				// Uses the same formula as the constructor, so health matches bossMaxHealth again.
				initHealth();
				timer = 0;
				state = 2;
				GameView.playSound(8);
				GameEngine.bossStage = 2;
				break;
			case 3:
				timer = 0;
				state = 4;
				GameView.playSound(8);
				break;
			case 4:
				engine.stage.onBossDefeated();
		}

	}

	/**
	 * Returns true whenever the point lies inside the boss box, even in states 0, 2 and 4 where no
	 * damage is taken. The box reaches 80 across and 60 down either side before the
	 * transformation, and 120 both ways from state 2 on.
	 */
	@Override
	public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine) {
		if (state < 2) {
			if (Math.abs(x - hitX) < 80.0F && Math.abs(y - hitY) < 60.0F) {
				if (state == 1) {
					// With 500 health and 30 damage per hit, 16 hits leave 20 and the 17th leaves
					// -10, which calls applyEffects.
					health -= damage;
					hitState = 2;
					if (health <= 0.0F) {
						applyEffects(engine);
					}
				}

				return true;
			}
		} else if (Math.abs(x - hitX) < 120.0F && Math.abs(y - hitY) < 120.0F) {
			if (state == 3) {
				health -= damage;
				hitState = 2;
				if (health <= 0.0F) {
					applyEffects(engine);
				}
			}

			return true;
		}

		return false;
	}
}
