/*
 * Runs a two-form boss as a per-frame state machine. State 0 lowers it to y 260, state 1 runs its
 * type's pattern, state 2 slides its side parts outward, state 3 runs the pattern plus, for some
 * types, timed gun salvos, and state 4 plays the death sequence. update advances the state each
 * frame and copies health into GameEngine.bossHealth. checkHit takes damage only in states 1 and
 * 3. applyEffects makes the transition when health runs out or death frame 20 is reached. Patterns
 * are driven through PatternDrawer's static isRun, frames and secondForm.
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

public final class BossActor extends EnemyBase {
    /**
     * Sprite parts. Indexes 0 to 4 are drawn in the forms, and 5 only as the state-3 flash for
     * types whose last two digits are 02 or 08.
     */
    Bitmap[] bitmaps;
    int cycle;
    /**
     * Outward shift of the side parts in the second form, grown by 5 per frame in state 2 up to
     * 50. Left parts move by -offset and right parts by +offset.
     */
    float offset;
    /**
     * Which half of an alternating pattern runs for types 111, 112, 113 and 208. It is not reset
     * when the second form starts, so the alternation carries over from the first form.
     */
    private byte phase = 1;
    /**
     * Step counter for the spiral salvo, whose last argument grows by 20 per shot. It is cleared
     * together with timer at the end of each salvo cycle.
     */
    int shotCount;
    /**
     * 0 descending, 1 first form, 2 transforming, 3 second form, 4 dying.
     */
    int state;
    /**
     * Frames counted in the current state. It is the pattern clock in states 1 and 3 and the death
     * timer in state 4, and it is cleared on each transition and each pattern restart.
     */
    int stateTime;
    /**
     * Salvo clock in state 3, counting 1 to 400 before it wraps to 0.
     */
    int timer;

    /**
     * Starts the boss at its spawn point in state 0 and publishes a full bar. bossStage 1 and a
     * cleared secondForm mark the first form.
     */
    public BossActor(Bitmap[] sprites, float spawn, float yPos, int typeId) {
        bitmaps = sprites;
        spawnX = spawn;
        x = spawn;
        y = yPos;
        type = typeId;
        state = 0;
        stateTime = 0;
        cycle = 0;
        // Health must be set before it is copied into GameEngine.bossHealth and bossMaxHealth below, so
        // the bar starts full.
        initHealth();
        active = true;
        GameEngine.bossHealth = (int) health;
        GameEngine.bossMaxHealth = GameEngine.bossHealth;
        GameEngine.bossStage = 1;
        PatternDrawer.secondForm = false;
    }

    /**
     * Health comes from the last two digits of the type. Type 102 gets 2 * 200 + 300 = 700, and
     * type 208 gets 8 * 200 + 300 + 300 = 2200. It is called again on entering the second form, so
     * both forms start with the same health.
     */
    private void initHealth() {
        health = (type % 100) * 200 + 300;
        if (type == 208) health += 300.0f;
    }

    /**
     * Runs one frame of this type's pattern. PatternDrawer.isRun and frames are static and
     * shared, and stateTime is the pattern clock, so clearing stateTime and frames restarts
     * the pattern. Unlisted types fire nothing here.
     */
    private void updateAttack(BulletManager pool) {
        // Types 102, 103 and 202 each loop the same sweep on its own, restarting it as soon as it
        // ends.
        switch (type) {
            case 102:
                // The sweep counts as finished once isRun turns true. Clearing it lets the next
                // loop run.
                PatternDrawer.drawPatternSetH(pool, stateTime, x, y, (byte) 2);
                if (PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                }
                break;
            case 103:
                PatternDrawer.drawPatternSetH(pool, stateTime, x, y, (byte) 2);
                if (PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                }
                break;
            case 104:
                // The barrage reports its end the other way, by isRun turning false, so it is
                // set back to true.
                PatternDrawer.drawPatternSetL(pool, stateTime, x, y, (byte) 2);
                if (!PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                }
                break;
            case 111:
            case 113:
                // Alternates sweep and burst. Phase 2 starts when the sweep sets isRun, and
                // phase 1 returns when the burst clears it.
                if (phase == 1) {
                    PatternDrawer.drawPatternSetH(pool, stateTime, x, y, (byte) 2);
                    if (PatternDrawer.isRun) {
                        phase = 2;
                        stateTime = 0;
                        PatternDrawer.frames = 0;
                        return;
                    }
                    return;
                }
                PatternDrawer.drawPatternSetF(pool, stateTime, x, y, (byte) 2);
                if (!PatternDrawer.isRun) {
                    phase = 1;
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    return;
                }
                return;
            // Same alternation, with the barrage as the second half. isRun is not touched on the
            // switch, so the sweep's true becomes the barrage's start value and the barrage's
            // false becomes the sweep's.
            case 112:
            case 208:
                if (phase == 1) {
                    PatternDrawer.drawPatternSetH(pool, stateTime, x, y, (byte) 2);
                    if (PatternDrawer.isRun) {
                        phase = 2;
                        stateTime = 0;
                        PatternDrawer.frames = 0;
                        return;
                    }
                    return;
                }
                PatternDrawer.drawPatternSetL(pool, stateTime, x, y, (byte) 2);
                if (!PatternDrawer.isRun) {
                    phase = 1;
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    return;
                }
                return;
            case 202:
                PatternDrawer.drawPatternSetH(pool, stateTime, x, y, (byte) 2);
                if (PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                    return;
                }
                return;
            // Types with no case, such as those below 100, fire nothing from here. Types below 100
            // still fire the state-3 salvos in update.
            default:
                return;
        }
    }

    /**
     * Draws the first-form body in states 0 and 1 and the spread body in states 2 to 4. Parts are
     * drawn back to front, so bitmaps[0] lands over the side parts and the flash over everything.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // While dying the sprite blinks every two frames
        if (state != 4 || stateTime % 4 >= 2) {
            switch (state) {
                case 0:
                case 1:
                    // bitmaps[3] is drawn at 1.5 scale and jitters 0 to 8 px vertically on each
                    // draw.
                    BitmapDrawer.drawScaled(canvas, bitmaps[3], x - 18.0f, (GameView.random.nextFloat() * 8.0f) + (y - 147.0f), 0.0f, 0.0f, 1.5f, 1.5f, paint);
                    // Each left part is a mirrored copy of the right part drawn plainly after it.
                    BitmapDrawer.drawMirrored(canvas, bitmaps[2], x - 76.0f, y - 36.0f, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[1], x - 34.0f, y - 42.0f, paint);
                    canvas.drawBitmap(bitmaps[2], x + 25.0f, y - 36.0f, paint);
                    canvas.drawBitmap(bitmaps[1], x - 34.0f, y - 42.0f, paint);
                    canvas.drawBitmap(bitmaps[0], x - 89.0f, y - 124.0f, paint);
                    return;
                case 2:
                case 3:
                case 4:
                    BitmapDrawer.drawScaled(canvas, bitmaps[3], x - 18.0f, (GameView.random.nextFloat() * 8.0f) + (y - 147.0f), 0.0f, 0.0f, 1.5f, 1.5f, paint);
                    // The four bitmaps[4] pieces move with the side parts through offset and
                    // jitter 0 to 4 px each.
                    canvas.drawBitmap(bitmaps[4], (x - 83.0f) - offset, (y - 75.0f) + (GameView.random.nextFloat() * 4.0f), paint);
                    canvas.drawBitmap(bitmaps[4], (x - 62.0f) - offset, (y - 75.0f) + (GameView.random.nextFloat() * 4.0f), paint);
                    canvas.drawBitmap(bitmaps[4], (x + 59.0f) + offset, (y - 75.0f) + (GameView.random.nextFloat() * 4.0f), paint);
                    canvas.drawBitmap(bitmaps[4], (x + 38.0f) + offset, (y - 75.0f) + (GameView.random.nextFloat() * 4.0f), paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[2], (x - 79.0f) - offset, y - 28.0f, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[1], (x - 35.0f) - offset, y - 34.0f, paint);
                    canvas.drawBitmap(bitmaps[2], (x + 27.0f) + offset, y - 28.0f, paint);
                    canvas.drawBitmap(bitmaps[1], (x - 36.0f) + offset, y - 34.0f, paint);
                    canvas.drawBitmap(bitmaps[0], x - 89.0f, y - 124.0f, paint);
                    // The flash shows on 3 frames in every 6, and only in state 3. Its height
                    // depends on the type.
                    if (state == 3 && stateTime % 6 < 3) {
                        switch (type % 100) {
                            case 2:
                                canvas.drawBitmap(bitmaps[5], x - 55.0f, y - 7.0f, paint);
                                return;
                            case 8:
                                canvas.drawBitmap(bitmaps[5], x - 55.0f, y + 14.0f, paint);
                                return;
                            default:
                                return;
                        }
                    } else {
                        return;
                    }
                default:
                    return;
            }
        }
    }

    /**
     * Advances one frame of the state machine and then copies health to the boss bar, so damage
     * from checkHit reaches the bar on the next update.
     */
    @Override
    public final void update(BulletManager pool) {
        // x follows the scroll in every state, including the death sequence, so the boss keeps its
        // world position.
        x = spawnX - GameEngine.scrollX;
        switch (state) {
            case 0:
                // From a spawn y of 0, y reaches 260 on frame 26 but 260 does not end the descent.
                // Frame 27 gives 270, which is clamped, and state 1 starts.
                y += 10.0f;
                if (y > 260.0f) {
                    y = 260.0f;
                    state = 1;
                    break;
                }
                break;
            case 1:
                stateTime++;
                updateAttack(pool);
                break;
            case 2:
                // offset climbs 0, 5, ..., 50 over ten frames. The eleventh frame sees 50 and
                // enters state 3.
                if (offset < 50.0f) {
                    offset += 5.0f;
                    break;
                } else {
                    state = 3;
                    PatternDrawer.secondForm = false;
                    break;
                }
            case 3:
                stateTime++;
                updateAttack(pool);
                // Only these boss types fire the extra gun salvos
                if (type >= 100 && type != 104 && type != 113 && type != 208) {
                    break;
                }
                // Salvos run when the type is below 100 or is 104, 113 or 208. The anchor from
                // setPos with 7 is set first each frame, so the first bullet of every branch fires
                // from it.
                PatternDrawer.setPos(x, y, (byte) 2, (byte) 7);
                timer++;
                // Frames 30 to 40 inclusive fire 8 bullets each, four from each anchor with last
                // arguments 30, 10, -10 and -30, for 88 in all.
                if (timer >= 30 && timer <= 40) {
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, 30.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, 10.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, -10.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, -30.0f);
                    // The first four shots use the anchor left by setPos with 7, so the call
                    // with 8 must stay after them.
                    PatternDrawer.setPos(x, y, (byte) 2, (byte) 8);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, 30.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, 10.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, -10.0f);
                    pool.addBullet(2, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 14.0f, -30.0f);
                } else if (timer >= 80 && timer < 160 && timer % 20 < 6) {
                    pool.addBullet(3, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0f, 0.0f);
                    PatternDrawer.setPos(x, y, (byte) 2, (byte) 8);
                    pool.addBullet(3, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0f, 0.0f);
                } else if (timer >= 200 && timer <= 380) {
                    if (timer % 2 == 0) {
                        pool.addBullet(8, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0f, shotCount * 20);
                        PatternDrawer.setPos(x, y, (byte) 2, (byte) 8);
                        pool.addBullet(8, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0f, (shotCount * 20) + 180);
                        shotCount++;
                    }
                } else if (timer >= 400) {
                    timer = 0;
                    shotCount = 0;
                }
                break;
            case 4:
                stateTime++;
                // At death frame 20, applyEffects runs in state 4 and reports the defeat to the stage. At frame 60
                // the boss is removed and scored, so type 208 adds 2080 plus GameEngine.scores[6].
                if (stateTime == 20) {
                    applyEffects(GameEngine.instance);
                } else if (stateTime == 60) {
                    active = false;
                    GameEngine.score += GameEngine.scores[6] + (type * 10);
                }
                // nextInt() can be negative, so the even test and the % 120 offsets cover both
                // signs. Each effect lands within 119 px of the boss on each axis.
                if (GameView.random.nextInt() % 2 == 0) {
                    GameEngine.instance.effects.spawnEffect(1, (GameView.random.nextInt() % 120) + x, (GameView.random.nextInt() % 120) + y, 0, 10);
                    break;
                }
                break;
            default:
                break;
        }
        // This runs after every state, so in state 4 the bar carries the final health of zero or
        // less.
        GameEngine.bossHealth = (int) health;
    }

    /**
     * checkHit calls this when health reaches zero, and update calls it at death frame 20. The
     * current state picks the transition: the first-form kill refills health and enters state 2,
     * the second-form kill enters state 4, and state 4 reports the defeat. States 0 and 2 do
     * nothing beyond the parent call.
     */
    @Override
    public final void applyEffects(GameEngine game) {
        super.applyEffects(game);
        switch (state) {
            case 1:
                // bossMaxHealth is left alone, so the refilled bar is measured against the same
                // maximum.
                initHealth();
                stateTime = 0;
                state = 2;
                GameView.playSound(8);
                GameEngine.bossStage = 2;
                return;
            case 3:
                stateTime = 0;
                state = 4;
                GameView.playSound(8);
                return;
            case 4:
                game.stage.onBossDefeated();
                return;
            default:
                return;
        }
    }

    /**
     * Returns whether a shot at (bx, by) hits. The box is 80 px each way in states 0 and 1 and
     * widens to 120 px horizontally from state 2 on, so a shot at x + 100 misses the first form
     * but hits the second. Shots inside the box are absorbed in every state, but only states 1 and
     * 3 take damage.
     */
    @Override
    public final boolean checkHit(float bx, float by, float power, GameEngine game) {
        if (state < 2) {
            if (Math.abs(x - bx) >= 80.0f || Math.abs(y - by) >= 80.0f) {
                return false;
            }
            if (state == 1) {
                health -= power;
                hitState = 2;
                // A kill in state 1 refills health and enters state 2 at once, so overkill damage
                // is discarded and later hits in the same frame deal none.
                if (health <= 0.0f) {
                    applyEffects(game);
                    return true;
                }
                return true;
            }
            return true;
        } else if (Math.abs(x - bx) >= 120.0f || Math.abs(y - by) >= 80.0f) {
            return false;
        } else {
            if (state == 3) {
                health -= power;
                hitState = 2;
                if (health <= 0.0f) {
                    applyEffects(game);
                    return true;
                }
                return true;
            }
            return true;
        }
    }
}
