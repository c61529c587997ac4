/*
 * Runs a boss that moves down into place and attacks with PatternDrawer sets picked by its type.
 * When the first health bar is emptied, it plays a transformation, refills its health and fights
 * again, then blinks and sprays debris before it is scored. update advances a state machine once
 * per tick, and draw renders the bitmaps for the current state and stateTime. checkHit subtracts
 * damage only in states 1 and 3 and calls applyEffects at zero health, which moves state 1 to 2
 * and state 3 to 4. The boss shares static state with GameEngine (bossHealth, bossMaxHealth,
 * bossStage, scrollX, score) and with PatternDrawer (isRun, frames, secondForm).
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BulletManager;
import com.meltalix.GameEngine;
import com.meltalix.GameView;
import com.meltalix.pattern.PatternDrawer;

/** 两阶段Boss：state 0-1 第一形态，2 变身，3 第二形态，4 死亡 */
public final class BossSprite2 extends EnemyBase {

    /**
     * Used only by types 105/113, 114/212 and 115. It starts at 1 and swaps when
     * PatternDrawer.isRun reaches the value the current phase waits for.
     */
    private byte phase = 1;

	/**
	 * Moves forward only: update steps it from 0 to 1 and from 2 to 3, and applyEffects steps it
	 * from 1 to 2 and from 3 to 4.
	 */
	int state;
	/**
	 * Counts ticks in the current state and is also passed to the pattern drawers; fireAttack and
	 * applyEffects reset it to 0, but the step from state 2 to 3 keeps it at 24.
	 */
	int stateTime;
	/**
	 * Drives the extra second-form volleys in update and wraps to 0 when it reaches 400.
	 */
	int frameTick;
	/**
	 * Raises the angle of the rotating stream by 20 on each even tick; it is reset together with
	 * frameTick.
	 */
	int burstCount;
	int pendingCount;
	float elapsed;
	
	/**
	 * Its alpha is changed for each transformation frame, so the side bitmaps fade without
	 * touching the caller's paint p.
	 */
	Paint alphaPaint;
	/**
	 * draw reads indices up to 9 in state 2, and index 10 in state 3 for types ending in 06 or 12,
	 * so the array must be at least that long.
	 */
	Bitmap[] frames;

	public BossSprite2(Bitmap[] bitmaps, float x, float y, int type) {
		frames = bitmaps;
		this.spawnX = x;
		this.x = x;
		this.y = y;
		this.type = type;
		
		state = 0;
		stateTime = 0;
		pendingCount = 0;
		elapsed = 0;

		// Health has to be set before the next statement copies it into the engine's boss bar
		// values.
		initHealth();
		active = true;
		
		alphaPaint = new Paint();
		
		// bossMaxHealth is set only here. This is valid because the refill on transformation uses the
		// same formula.
		GameEngine.bossHealth = GameEngine.bossMaxHealth = (int)health;
        GameEngine.bossStage = 1;
		// Clears the static flag; update sets it again when the transformation ends.
		PatternDrawer.secondForm = false;
	}

	private void initHealth() {
		// The hundreds digit is dropped: type 105 gives 300 + 5 * 200 = 1300, and type 212 gives
		// 2700, which the next line raises to 3000.
		health = 300f + (type % 100) * 200f;
		if (type == 212) health += 300;
	}

	/**
	 * Called every tick in states 1 and 3. Each case draws one pattern set from stateTime and
	 * watches PatternDrawer.isRun; when isRun flips to the value it waits for, stateTime is reset
	 * so the next set starts from its beginning. Types missing from the switch fire nothing here.
	 */
	private void fireAttack(BulletManager bm) {
		switch (type) {
		case 104:
			PatternDrawer.drawPatternSetQ(bm, stateTime, x, y);
			// Types 104 and 206 restart the pattern when isRun drops to false. Type 106 does the
			// opposite and restarts when isRun becomes true.
			if (!PatternDrawer.isRun) { stateTime = 0; PatternDrawer.frames = 0; PatternDrawer.isRun = true; }
			break;
		case 106:
			PatternDrawer.drawPatternSetP(bm, stateTime, x, y);
			if (PatternDrawer.isRun) { stateTime = 0; PatternDrawer.frames = 0; PatternDrawer.isRun = false; }
			break;
		case 206:
			PatternDrawer.drawPatternSetQ(bm, stateTime, x, y);
			if (!PatternDrawer.isRun) { stateTime = 0; PatternDrawer.frames = 0; PatternDrawer.isRun = true; }
			break;
		// Unlike the other two-phase cases, the step from set E to set F leaves
		// PatternDrawer.frames unchanged.
		case 105: case 113:
			if (phase == 1) {
				PatternDrawer.drawPatternSetE(bm, stateTime, x, y);
				if (PatternDrawer.isRun) {
					phase = 2; stateTime = 0;
				}
			} else {
				PatternDrawer.drawPatternSetF(bm, stateTime, x, y, (byte)4);
				if (!PatternDrawer.isRun) {
					phase = 1; stateTime = 0; PatternDrawer.frames = 0;
				}
			}
			break;
		case 114: case 212:
			if (phase == 1) {
				PatternDrawer.drawPatternSetF(bm, stateTime, x, y, (byte)4);
				if (!PatternDrawer.isRun) {
					phase = 2; stateTime = 0; PatternDrawer.frames = 0;
				}
			} else {
				PatternDrawer.drawPatternSetP(bm, stateTime, x, y);
				if (PatternDrawer.isRun) {
					phase = 1; stateTime = 0; PatternDrawer.frames = 0;
				}
			}
			break;
		case 115:
			if (phase == 1) {
				PatternDrawer.drawPatternSetJ(bm, stateTime, x, y, (byte)4);
				if (!PatternDrawer.isRun) {
					phase = 2; stateTime = 0; PatternDrawer.frames = 0;
				}
			} else {
				PatternDrawer.drawPatternSetH(bm, stateTime, x, y, (byte)4);
				if (PatternDrawer.isRun) {
					phase = 1; stateTime = 0; PatternDrawer.frames = 0;
				}
			}
			break;
		}
	}

	/**
	 * Every position is measured from the boss centre (x, y): the body sits at (-98, -141), bitmap
	 * 1 starts 182 to the left, bitmap 2 starts 80 to the right, and the transformation layers sit
	 * at (-194, -81).
	 */
	@Override
	public void draw(Canvas c, Paint p) {
		// During death the sprite is hidden when stateTime mod 4 is 0 or 1 and drawn when it is 2
		// or 3, which makes it blink.
		if (state == 4 && stateTime % 4 < 2) return;

		switch (state) {
		case 0: case 1:
			c.drawBitmap(frames[0], x - 98, y - 141, p); break;
		// The transformation is keyed to stateTime 0 through 24. Side bitmaps 1 and 2 are drawn
		// translucent at ticks 6-7, 12-13 and 15-17, and opaque from tick 18 onward.
		case 2:
			c.drawBitmap(frames[0], x - 98, y - 141, p);
			
			if (stateTime < 3) {
				c.drawBitmap(frames[4], x - 194, y - 81, p);
				c.drawBitmap(frames[5], x - 194, y - 81, p);
				c.drawBitmap(frames[6], x - 194, y - 81, p);
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 6) {
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 8) {
				alphaPaint.setAlpha(180);
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, alphaPaint);
				c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				c.drawBitmap(frames[4], x - 194, y - 81, p);
				c.drawBitmap(frames[5], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 10) {
				c.drawBitmap(frames[3], x - 194, y - 81, p); 
				c.drawBitmap(frames[4], x - 194, y - 81, p); 
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 12) {
				c.drawBitmap(frames[3], x - 194, y - 81, p); 
				c.drawBitmap(frames[4], x - 194, y - 81, p); 
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				c.drawBitmap(frames[5], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 14) {
				alphaPaint.setAlpha(100);
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, alphaPaint);
				c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
				c.drawBitmap(frames[3], x - 194, y - 81, p); 
				c.drawBitmap(frames[4], x - 194, y - 81, p); 
				c.drawBitmap(frames[5], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 15) {
				c.drawBitmap(frames[3], x - 194, y - 81, p); 
				c.drawBitmap(frames[7], x - 194, y - 81, p); 
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 17) {
				alphaPaint.setAlpha(100);
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, alphaPaint);
				c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
				c.drawBitmap(frames[3], x - 194, y - 81, p);
				c.drawBitmap(frames[7], x - 194, y - 81, p); 
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 18) {
				alphaPaint.setAlpha(180);
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, alphaPaint);
				c.drawBitmap(frames[2], x + 80, y - 69, alphaPaint);
				c.drawBitmap(frames[3], x - 194, y - 81, p);
				c.drawBitmap(frames[6], x - 194, y - 81, p);  
				c.drawBitmap(frames[9], x - 194, y - 81, p); 
				c.drawBitmap(frames[5], x - 194, y - 81, p); 
				break;
			}
			else if (stateTime < 19) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[3], x - 194, y - 81, p);
				c.drawBitmap(frames[7], x - 194, y - 81, p);  
				c.drawBitmap(frames[9], x - 194, y - 81, p); 
				break;
			}
			else if (stateTime < 20) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[3], x - 194, y - 81, p);
				c.drawBitmap(frames[9], x - 194, y - 81, p);  
				break;
			}
			else if (stateTime < 21) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[4], x - 194, y - 81, p);
				c.drawBitmap(frames[7], x - 194, y - 81, p);  
				break;
			}
			else if (stateTime < 22) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 23) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[7], x - 194, y - 81, p);
				break;
			}
			else if (stateTime < 24) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				c.drawBitmap(frames[9], x - 194, y - 81, p);
				break;
			}
			else if (stateTime == 24) {
				c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
				c.drawBitmap(frames[2], x + 80, y - 69, p);
				break;
			}
			break;
		case 3: case 4:
			c.drawBitmap(frames[0], x - 98, y - 141, p);
			c.drawBitmap(frames[1], x - 102 - 80, y - 69, p);
			c.drawBitmap(frames[2], x + 80, y - 69, p);
			
			// The overlay flashes on three ticks out of every six and only while the second form
			// is alive; types ending in 12 or 06 use different offsets, and all other types draw
			// no overlay.
			if(state == 3 && stateTime % 6 < 3) {
				switch (type % 100) {
				case 12:
					c.drawBitmap(frames[10], x - 98, y - 140, p); break;
				case 6: 
					c.drawBitmap(frames[10], x - 200, y - 217, p);
				} // 特效
			}
			break;
		}
	}

	@Override
	public void update(BulletManager bm) {
		// x is recomputed from the spawn point and the camera scroll every tick, so it stays
		// screen-relative in every state.
		x = spawnX - GameEngine.scrollX;
		switch (state) {
		case 0:
			y += 10;
			// Moves down 10 per tick and is clamped to 250; for example, starting from y = -50 it
			// reaches state 1 on tick 31.
			if (y > 250) { y = 250; state = 1; }
			break;
		case 1:
			stateTime++;
			fireAttack(bm);
			break;
		case 2:
			// The check comes before the increment, so the animation covers stateTime 0 through 24
			// and state 3 begins with stateTime still at 24.
			if (stateTime >= 24) { 
				PatternDrawer.secondForm = true;
				state = 3; break;
			}
			stateTime++;
			break;
		case 3:
			stateTime++;

			fireAttack(bm);
			
			// Only types below 100 and types 108, 212 and 117 add the fixed volley cycle below on
			// top of their patterns.
			if (type >= 100 && type != 108 && type != 212 && type != 117) break;
			PatternDrawer.setPos(x, y, (byte)4, (byte)7);
			
			frameTick++;
			// One 400-tick cycle: ticks 30-40 fire four spread bullets from each of two points (88
			// bullets in all); ticks 80-159 fire angle-0 pairs on the first six ticks of every
			// twenty; ticks 200-380 fire a rotating pair on even ticks; tick 400 restarts the
			// cycle.
			if (frameTick >= 30 && frameTick <= 40) {
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, 30);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, 10);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, -10);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, -30);
				PatternDrawer.setPos(x, y, (byte)4, (byte)8);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, 30);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, 10);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, -10);
				bm.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14, -30);
			} else if (frameTick >= 80 && frameTick < 160 && (frameTick % 20 < 6)) {
				bm.addBullet(7, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12, 0);
				PatternDrawer.setPos(x, y, (byte)4, (byte)8);
				bm.addBullet(7, 40 + x, PatternDrawer.fDrawY, 12, 0);
			} else if (frameTick >= 200 && frameTick <= 380) {
				if (frameTick % 2 == 0) {
					// The partner bullet adds 180 so the two streams point in opposite directions;
					// burstCount reaches 91 by tick 380.
					bm.addBullet(11, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10, burstCount * 20);
					PatternDrawer.setPos(x, y, (byte)4, (byte)8);
					bm.addBullet(11, 112 + x, PatternDrawer.fDrawY, 10, burstCount * 20 + 180);
					burstCount++;
				}
			} else if (frameTick >= 400) {
				frameTick = 0;
				burstCount = 0;
			}
			break;
		case 4:
			stateTime++;
			// At tick 20 applyEffects runs in state 4, which reports the defeat to the stage. At tick 60
			// the boss is deactivated and scored; for example, type 212 adds scores[6] + 1060.
			if (stateTime == 20) applyEffects(GameEngine.instance);
			else if (stateTime == 60) {
				active = false;
				GameEngine.score += GameEngine.scores[6] + type * 5;
			}
			// Java's % keeps the sign of nextInt(), so about half the ticks match 0, and each
			// offset falls between -119 and 119 around the boss.
			if (GameView.random.nextInt() % 2 == 0) {
				GameEngine.instance.effects.spawnEffect(1, x + GameView.random.nextInt() % 120, 
						y + GameView.random.nextInt() % 120, 0, 10);
			} break;
		}
		// Copied every tick, so the bar shows the refill from initHealth during the
		// transformation.
		GameEngine.bossHealth = (int)health;
	}

	/**
	 * Called from checkHit when health reaches 0 and from update at tick 20 of state 4; in any
	 * other state only the superclass code runs.
	 */
	@Override
	public void applyEffects(GameEngine engine) {
		super.applyEffects(engine);
		switch (state) {
		// Resetting stateTime starts the 25-tick transformation that both draw and update follow.
		case 1: initHealth(); stateTime = 0; state = 2;
			GameView.playSound(8); GameEngine.bossStage = 2; break;
		case 3: stateTime = 0; state = 4; GameView.playSound(8); break;
		case 4: engine.stage.onBossDefeated(); break;
		}
	}

	@Override
	public boolean checkHit(float hurtX, float hurtY, float power, GameEngine engine) {
		// Before the transformation the hitbox reaches 80 each way; in state 0 hits are reported
		// but deal no damage.
		if (state < 2) {
			if (Math.abs(x - hurtX) < 80 && Math.abs(y - hurtY) < 80) {
				if (state == 1) {
					health -= power; hitState = 2;
					if (health <= 0) { applyEffects(engine); return true; }
				}
				return true;
			}
			return false;
		}
		// From the transformation on, the hitbox widens to 120 horizontally; hits in states 2 and
		// 4 are reported, but only state 3 takes damage.
		if (Math.abs(x - hurtX) < 120 && Math.abs(y - hurtY) < 80)
		{
			if (state == 3) {
				health -= power; hitState = 2;
				if (health <= 0) { applyEffects(engine); return true; }
			}
			return true;
		}
		return false;
	}
}
