/*
 * Runs a two-form boss through the same five states as BossActor, but it stops at y 250. It
 * transforms by raising bitmaps[3] and [4] with offset and then lowering bitmaps[0] to [2] with
 * lift, and it sets PatternDrawer.secondForm on entering the second form. update advances the
 * states and copies health to GameEngine.bossHealth. checkHit takes damage in states 1 and 3, and
 * applyEffects handles each transition. Its patterns, salvo timings and score reward differ from
 * BossActor's.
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

public final class TwinBossActor extends EnemyBase {
    float accum;
    /**
     * Sprite parts 0 to 7. Index 6 appears only once lift is full, and index 7 only as the state-3
     * flash for types ending in 04.
     */
    Bitmap[] bitmaps;
    int cycle;
    /**
     * Downward shift for bitmaps[0] to [2] in the second form. It grows by 3 per frame only after
     * offset is full, up to 42.
     */
    float lift;
    /**
     * Upward shift for bitmaps[3] and [4], grown by 3 per frame at the start of state 2 up to 36.
     */
    float offset;
    /**
     * Half of the alternating pattern for types 112, 113 and 114. It is kept across the form
     * change.
     */
    private byte phase = 1;
    /**
     * Step counter for both salvos. The first salvo spreads by 2 per shot and the second by 30.
     */
    int shotCount;
    int state;
    int stateTime;
    /**
     * Salvo clock in state 3, cycling 1 to 270.
     */
    int timer;

    /**
     * Starts like BossActor: state 0, a full bar, bossStage 1 and secondForm cleared.
     */
    public TwinBossActor(Bitmap[] sprites, float spawn, float yPos, int typeId) {
        bitmaps = sprites;
        spawnX = spawn;
        x = spawn;
        y = yPos;
        type = typeId;
        state = 0;
        stateTime = 0;
        cycle = 0;
        accum = 0.0f;
        initHealth();
        active = true;
        GameEngine.bossHealth = (int) health;
        GameEngine.bossMaxHealth = GameEngine.bossHealth;
        GameEngine.bossStage = 1;
        PatternDrawer.secondForm = false;
    }

    /**
     * Type 210 gets 10 * 200 + 300 + 300 = 2600, and type 104 gets 1100. It is reused for the
     * second form's refill.
     */
    private void initHealth() {
        health = (type % 100) * 200 + 300;
        if (type == 210) health += 300.0f;
    }

    /**
     * Runs one frame of this type's pattern. The fan reports its end by setting isRun, while
     * wave and spiral clear it. Clearing stateTime and frames restarts the pattern clock.
     * Unlisted types fire nothing.
     */
    private void updateAttack(BulletManager pool) {
        // 103 loops drawPatternSetM, 104 loops drawPatternSetJ, and 105, 204 and 210 loop
        // drawPatternSetN, each restarting as soon as it ends.
        switch (type) {
            case 103:
                PatternDrawer.drawPatternSetM(pool, stateTime, x, y);
                if (PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                    return;
                }
                return;
            case 104:
                PatternDrawer.drawPatternSetJ(pool, stateTime, x, y, (byte) 3);
                if (!PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                    return;
                }
                return;
            case 105:
                PatternDrawer.drawPatternSetN(pool, stateTime, x, y, (byte) 3);
                if (!PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                    return;
                }
                return;
            // Alternates M then J. M ends by setting isRun, and J, which ends by clearing it,
            // starts from that true value.
            case 112:
            case 114:
                if (phase == 1) {
                    PatternDrawer.drawPatternSetM(pool, stateTime, x, y);
                    if (PatternDrawer.isRun) {
                        phase = 2;
                        stateTime = 0;
                        PatternDrawer.frames = 0;
                        return;
                    }
                    return;
                }
                PatternDrawer.drawPatternSetJ(pool, stateTime, x, y, (byte) 3);
                if (!PatternDrawer.isRun) {
                    phase = 1;
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    return;
                }
                return;
            // Runs the other way round, N first. N's closing false is M's start value, and M's
            // closing true is N's.
            case 113:
                if (phase == 1) {
                    PatternDrawer.drawPatternSetN(pool, stateTime, x, y, (byte) 3);
                    if (!PatternDrawer.isRun) {
                        phase = 2;
                        stateTime = 0;
                        PatternDrawer.frames = 0;
                        return;
                    }
                    return;
                }
                PatternDrawer.drawPatternSetM(pool, stateTime, x, y);
                if (PatternDrawer.isRun) {
                    phase = 1;
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    return;
                }
                return;
            case 204:
                PatternDrawer.drawPatternSetN(pool, stateTime, x, y, (byte) 3);
                if (!PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                    return;
                }
                return;
            case 210:
                PatternDrawer.drawPatternSetN(pool, stateTime, x, y, (byte) 3);
                if (!PatternDrawer.isRun) {
                    stateTime = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                    return;
                }
                return;
            // Types 106 and 115 have no case, so like types below 100 they fire only the state-3
            // salvos.
            default:
                return;
        }
    }

    /**
     * Draws the first-form body in states 0 and 1 and the opened body in states 2 to 4, back to
     * front, with the flash last.
     */
    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // While dying the sprite blinks every two frames
        if (state != 4 || stateTime % 4 >= 2) {
            switch (state) {
                case 0:
                case 1:
                    // The two bitmaps[5] pieces sit 42 px either side of x - 18 and jitter 0 to 6
                    // px. They are drawn in both forms.
                    canvas.drawBitmap(bitmaps[5], (x - 18.0f) - 42.0f, (y - 75.0f) - 80.0f + (GameView.random.nextFloat() * 6.0f), paint);
                    canvas.drawBitmap(bitmaps[5], (x - 18.0f) + 42.0f, (y - 75.0f) - 80.0f + (GameView.random.nextFloat() * 6.0f), paint);
                    // Each left part is drawn plainly and its right twin mirrored.
                    canvas.drawBitmap(bitmaps[0], (x - 106.0f) - 31.0f, (y - 159.0f) + 52.0f, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[0], x + 31.0f, (y - 159.0f) + 52.0f, paint);
                    canvas.drawBitmap(bitmaps[1], (x - 35.0f) - 15.0f, y, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[1], x + 15.0f, y, paint);
                    canvas.drawBitmap(bitmaps[2], x - 34.0f, y - 50.0f, paint);
                    canvas.drawBitmap(bitmaps[3], x - 48.0f, y - 87.0f, paint);
                    canvas.drawBitmap(bitmaps[4], (x - 27.0f) - 30.0f, y - 89.0f, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[4], x + 30.0f, y - 89.0f, paint);
                    return;
                case 2:
                case 3:
                case 4:
                    // Exact float equality holds because lift only grows in exact steps of 3 up to
                    // 42. These pieces show from the frame lift is full.
                    if (lift == 42.0f) {
                        canvas.drawBitmap(bitmaps[6], x - 18.0f, (y - 181.0f) + (GameView.random.nextFloat() * 6.0f), paint);
                        canvas.drawBitmap(bitmaps[6], (x - 18.0f) - 82.0f, (y - 130.0f) + (GameView.random.nextFloat() * 6.0f), paint);
                        canvas.drawBitmap(bitmaps[6], (x - 18.0f) + 82.0f, (y - 130.0f) + (GameView.random.nextFloat() * 6.0f), paint);
                    }
                    canvas.drawBitmap(bitmaps[5], (x - 18.0f) - 42.0f, (y - 75.0f) - 80.0f + (GameView.random.nextFloat() * 6.0f), paint);
                    canvas.drawBitmap(bitmaps[5], (x - 18.0f) + 42.0f, (y - 75.0f) - 80.0f + (GameView.random.nextFloat() * 6.0f), paint);
                    // In this form the left bitmaps[0] sits 2 px further left (108 against 106)
                    // and its mirror 2 px further right.
                    canvas.drawBitmap(bitmaps[0], (x - 108.0f) - 31.0f, ((y - 159.0f) + 52.0f) + lift, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[0], x + 33.0f, ((y - 159.0f) + 52.0f) + lift, paint);
                    canvas.drawBitmap(bitmaps[1], (x - 35.0f) - 15.0f, y + lift, paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[1], x + 15.0f, y + lift, paint);
                    // bitmaps[2] drops 2.3 times the lift, 96.6 px when lift is 42. bitmaps[3]
                    // rises by offset and bitmaps[4] by 1.5 times offset, up to 54 px.
                    canvas.drawBitmap(bitmaps[2], x - 34.0f, (y - 50.0f) + (lift * 2.3f), paint);
                    canvas.drawBitmap(bitmaps[3], x - 48.0f, (y - 87.0f) - offset, paint);
                    canvas.drawBitmap(bitmaps[4], (x - 27.0f) - 30.0f, (y - 89.0f) - (offset * 1.5f), paint);
                    BitmapDrawer.drawMirrored(canvas, bitmaps[4], x + 30.0f, (y - 89.0f) - (offset * 1.5f), paint);
                    // The flash shows on 3 frames in 6 during state 3, only for types whose last
                    // two digits are 04.
                    if (state == 3 && stateTime % 6 < 3) {
                        switch (type % 100) {
                            case 4:
                                canvas.drawBitmap(bitmaps[7], x - 93.0f, y - 12.0f, paint);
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

    @Override
    public final void update(BulletManager pool) {
        // x follows the scroll in every state, so the boss keeps its world position.
        x = spawnX - GameEngine.scrollX;
        switch (state) {
            case 0:
                y += 10.0f;
                // From y 0, frame 25 gives 250, which does not end the descent. Frame 26 gives
                // 260, which is clamped to 250, and state 1 starts.
                if (y > 250.0f) {
                    y = 250.0f;
                    state = 1;
                }
                break;
            case 1:
                stateTime++;
                updateAttack(pool);
                break;
            case 2:
                // offset takes 12 frames to reach 36, then lift takes 14 frames to reach 42, so
                // state 3 begins on the 27th frame of state 2.
                if (offset < 36.0f) {
                    offset += 3.0f;
                    break;
                } else if (lift < 42.0f) {
                    lift += 3.0f;
                    break;
                } else {
                    // Patterns fire from the second form's points from here on, while BossActor clears this flag
                    // instead.
                    PatternDrawer.secondForm = true;
                    state = 3;
                    break;
                }
            case 3:
                stateTime++;
                updateAttack(pool);
                // Only these boss types fire the extra gun salvos
                if (type >= 100 && type != 106 && type != 115 && type != 210) {
                    break;
                }
                // Salvos run for types below 100 and for 106, 115 and 210. The anchor from setPos
                // with 3 and 7 is set first each frame.
                PatternDrawer.setPos(x, y, (byte) 3, (byte) 7);
                timer++;
                // Bursts at 20-27, 40-47, ..., 140-147 give 56 frames of two bullets, with last
                // arguments spreading by -2 and +2 per shot. shotCount is not cleared between
                // bursts, so it reaches 55 (±110) before timer 147 resets it.
                if (timer >= 20 && timer < 160 && timer % 20 < 8) {
                    pool.addBullet(10, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0f, -(shotCount * 2));
                    PatternDrawer.setPos(x, y, (byte) 2, (byte) 8);
                    pool.addBullet(10, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0f, shotCount * 2);
                    shotCount++;
                    if (timer == 147) shotCount = 0;
                } else if (timer >= 170 && timer <= 250) {
                    if (stateTime % 2 == 0) {
                        pool.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 8.0f, shotCount * 30);
                        pool.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 8.0f, (shotCount * 30) + 180);
                        // The second pair uses the anchor left by setPos with 8, so it must
                        // follow that call.
                        PatternDrawer.setPos(x, y, (byte) 2, (byte) 8);
                        pool.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 8.0f, shotCount * 30);
                        pool.addBullet(5, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 8.0f, (shotCount * 30) + 180);
                        shotCount++;
                    }
                } else if (timer >= 270) {
                    timer = 0;
                    shotCount = 0;
                }
                break;
            case 4:
                stateTime++;
                if (stateTime == 20) {
                    applyEffects(GameEngine.instance);
                } else if (stateTime == 60) {
                    active = false;
                    // The reward per type is half of BossActor's, so type 210 adds 1050 plus
                    // GameEngine.scores[6].
                    GameEngine.score += GameEngine.scores[6] + (type * 5);
                }
                // nextInt() can be negative, so the even test and the % 120 offsets cover both
                // signs, placing each effect within 119 px of the boss.
                if (GameView.random.nextInt() % 2 == 0) {
                    GameEngine.instance.effects.spawnEffect(1, x + (GameView.random.nextInt() % 120), y + (GameView.random.nextInt() % 120), 0, 10);
                }
                break;
            default:
                break;
        }
        // This runs after every state, so the bar holds zero or less once the second form dies.
        GameEngine.bossHealth = (int) health;
    }

    /**
     * In state 1 this refills health and raises bossStage to 2. In state 3 it starts the death
     * sequence, and in state 4 (death frame 20) it reports the defeat to the stage.
     */
    @Override
    public final void applyEffects(GameEngine game) {
        super.applyEffects(game);
        switch (state) {
            case 1:
                // bossMaxHealth keeps the constructor's value, which equals the refilled health.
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
     * Uses the same box as BossActor: 80 px each way in states 0 and 1, and 120 px wide from state
     * 2. Every shot inside it is absorbed, but only states 1 and 3 lose health.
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
                // The killing hit moves to state 2 and overwrites health with a fresh value, so
                // overkill is not carried into the second form.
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
