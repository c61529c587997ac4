/*
 * Runs a winged two-phase boss on the same state scheme as the multi-armed one: 0 descends to y
 * 250, 1 fires patterns and takes damage, 2 unfolds body, limbs and wings one step per update, 3
 * fires again with a wider hitbox, and 4 blinks through the death explosion. checkHit lowers
 * health and calls applyEffects at zero to advance 1 to 2 and 3 to 4, and update calls it again at
 * death frame 20 to report the defeat. Pattern switching shares PatternDrawer's static frames and
 * isRun fields, and GameEngine.bossHealth mirrors health each update.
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

public final class WingedBoss
        extends EnemyBase {
    /**
     * In draw, lowerOffset moves frames[0] down and frames[3] and frames[4] up, jawOffset moves
     * frames[5] and frames[7] down, and wingAngle rotates frames[1] and frames[2].
     */
    float lowerOffset;
    float jawOffset;
    float wingAngle;
    /**
     * fireTimer drives the extra state-3 attack cycle. sweepStep turns the fan volley and is reset
     * with the timer at 180.
     */
    int fireTimer;
    int sweepStep;
    /**
     * Chooses which of two alternating patterns runs for the types that have two.
     */
    private byte patternStep = 1;
    Bitmap[] frames;
    int state;
    int frame;
    int counter;
    /**
     * Tilts frames[3] and frames[4], and once it reaches 16 it enables the frames[10] overlays in
     * draw.
     */
    float limbAngle;

    public WingedBoss(Bitmap[] frames, float spawnX, float y, int type) {
        this.frames = frames;
        this.spawnX = spawnX;
        x = spawnX;
        this.y = y;
        this.type = type;
        state = 0;
        frame = 0;
        counter = 0;
        limbAngle = 0.0F;
        initHealth();
        active = true;
        // The second phase calls initHealth again with the same type, so the bossMaxHealth
        // recorded here still matches and the bar refills.
        GameEngine.bossHealth = GameEngine.bossMaxHealth = (int) health;
        GameEngine.bossStage = 1;
        PatternDrawer.secondForm = false;
    }

    private void initHealth() {
        // Type 203 gets 3 * 200 + 300 = 900, and type 209 gets 9 * 200 + 300 + 300 = 2400.
        this.health = (type % 100 * 200.0F + 300.0F);
        if (type == 209) {
            this.health += 300.0F;
        }
    }

    // Runs the attack patterns for this boss type, alternating between two patterns where it has them
    private void firePatterns(BulletManager pool) {
        switch (this.type) {
            // For 106 and 108, the cycle restarts when isRun becomes true and then clears
            // it. For 107, it restarts when the flag becomes false and then sets it.
            case 106:
                PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte) 6);
                if (PatternDrawer.isRun) {
                    frame = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                }
                break;
            case 107:
                PatternDrawer.drawPatternSetB(pool, frame, x, y, (byte) 6);
                if (!PatternDrawer.isRun) {
                    frame = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = true;
                }
                break;
            case 108:
                PatternDrawer.drawPatternSetK(pool, frame, x, y);
                if (PatternDrawer.isRun) {
                    frame = 0;
                    PatternDrawer.frames = 0;
                    PatternDrawer.isRun = false;
                }
                break;
            case 115:
            case 203:
                // Step 1 runs until isRun turns false, then step 2 runs until it turns true.
                // The 115/203 and 116/209 branches behave identically.
                if (patternStep == 1) {
                    PatternDrawer.drawPatternSetB(pool, frame, x, y, (byte) 6);
                    if (!PatternDrawer.isRun) {
                        patternStep = 2;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                } else {
                    PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte) 6);
                    if (PatternDrawer.isRun) {
                        patternStep = 1;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                }
                break;
            case 116:
            case 209:
                if (patternStep == 1) {
                    PatternDrawer.drawPatternSetB(pool, frame, x, y, (byte) 6);
                    if (!PatternDrawer.isRun) {
                        patternStep = 2;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                } else {
                    PatternDrawer.drawPatternSetD(pool, frame, x, y, (byte) 6);
                    if (PatternDrawer.isRun) {
                        patternStep = 1;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                }
                break;
            case 117:
                if (patternStep == 1) {
                    PatternDrawer.drawPatternSetH(pool, frame, x, y, (byte) 6);
                    if (PatternDrawer.isRun) {
                        patternStep = 2;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                } else {
                    PatternDrawer.drawPatternSetI(pool, frame, x, y);
                    if (!PatternDrawer.isRun) {
                        patternStep = 1;
                        frame = 0;
                        PatternDrawer.frames = 0;
                    }
                }
                break;
            default:
                // Types with no case here fire nothing from this method, so in state 1 they do not
                // attack.
                break;
        }
    }

    @Override
    public final void draw(Canvas canvas, Paint paint) {
        // Blinks while the death animation plays
        if ((state == 4) && (frame % 4 < 2)) {
            return;
        }

        // States 0 and 1 draw the folded form with eye frames[8] scaled by 1.5 and jittered by a
        // random 0 to 6 vertically. States 2 to 4 apply the transformation offsets and angles.
        switch (state) {
            case 0:
            case 1:
                canvas.drawBitmap(frames[0], x - 86.0F, y - 70.0F + 28.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[2], x - 45.0F, y - 30.0F, limbAngle, 50.0F, 100.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[1], 45.0F + x, y - 30.0F, limbAngle, 0.0F, 100.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[3], x - 30.0F, 20.0F + y, limbAngle, 0.0F, 90.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[4], x + 30.0F, 20.0F + y, limbAngle, 24.0F, 90.0F, paint);
                canvas.drawBitmap(frames[5], x - 59.0F, y - 37.0F + 28.0F, paint);
                canvas.drawBitmap(frames[6], x - 70.0F, y - 55.0F, paint);
                canvas.drawBitmap(frames[7], x - 26.0F, y - 30.0F + 44.0F, paint);

                BitmapDrawer.drawScaled(canvas, frames[8], x - 12.0F - 22.0F, y - 24.0F - 100.0F + GameView.random.nextFloat() * 6.0F, 0.0F, 0.0F, 1.5F, 1.5F, paint);
                BitmapDrawer.drawScaled(canvas, frames[8], x - 12.0F + 10.0F, y - 24.0F - 100.0F + GameView.random.nextFloat() * 6.0F, 0.0F, 0.0F, 1.5F, 1.5F, paint);
                break;
            case 2:
            case 3:
            case 4:
                // frames[0] drops 1.6 per unit of lowerOffset, about 90 at the final 56, while
                // frames[3] and frames[4] rise 0.8 per unit, about 45.
                canvas.drawBitmap(frames[0], x - 86.0F, y - 70.0F + 28.0F + lowerOffset * 1.6F, paint);
                BitmapDrawer.drawRotated(canvas, frames[2], x - 37.0F, y - 34.0F, -wingAngle, 50.0F, 100.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[1], 37.0F + x, y - 34.0F, wingAngle, 0.0F, 100.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[3], x - 30.0F, y + 20.0F - lowerOffset * 0.8F, -limbAngle, 0.0F, 90.0F, paint);
                BitmapDrawer.drawRotated(canvas, frames[4], x + 30.0F, y + 20.0F - lowerOffset * 0.8F, limbAngle, 24.0F, 90.0F, paint);
                // jawOffset ends at 9, which moves frames[5] down 32.4 and frames[7] down 63.
                canvas.drawBitmap(frames[5], x - 59.0F, y - 37.0F + 28.0F + jawOffset * 3.6F, paint);
                canvas.drawBitmap(frames[6], x - 70.0F, y - 55.0F, paint);
                canvas.drawBitmap(frames[7], x - 27.0F, y - 30.0F + 44.0F + jawOffset * 7.0F, paint);
                // The overlays appear only once limbAngle equals 16. It climbs from 0 in steps of
                // 2, so the float comparison reaches 16 exactly.
                if (limbAngle == 16.0F) {
                    float f1 = GameView.random.nextFloat() * 6.0F;
                    // Each overlay shakes by a random 0 to 6 along its own tilt. The sin and cos
                    // of the angle in degrees split the shake into x and y, so at 0 degrees it
                    // would move only vertically.
                    BitmapDrawer.drawRotated(canvas, frames[10], x - 34.0F - (float) Math.sin(Math.toRadians(limbAngle)) * f1,
                            y - 91.0F - f1 * (float) Math.cos(Math.toRadians(limbAngle)), -limbAngle, 18.0F, 75.0F, paint);
                    float f2 = GameView.random.nextFloat() * 6.0F;
                    BitmapDrawer.drawRotated(canvas, frames[10], x + 34.0F + (float) Math.sin(Math.toRadians(limbAngle)) * f2,
                            y - 91.0F - f2 * (float) Math.cos(Math.toRadians(limbAngle)), limbAngle, 18.0F, 75.0F, paint);
                    float f3 = GameView.random.nextFloat() * 6.0F;
                    // The outer pair tilts three times as far, which is 48 when limbAngle is 16.
                    BitmapDrawer.drawRotated(canvas, frames[10], x - 53.0F - (float) Math.sin(Math.toRadians(limbAngle * 3.0F)) * f3,
                            y - 34.0F - f3 * (float) Math.cos(Math.toRadians(limbAngle * 3.0F)), -limbAngle * 3.0F, 18.0F, 75.0F, paint);
                    float f4 = GameView.random.nextFloat() * 6.0F;
                    BitmapDrawer.drawRotated(canvas, frames[10], x + 53.0F + (float) Math.sin(Math.toRadians(limbAngle * 3.0F)) * f4,
                            y - 34.0F - f4 * (float) Math.cos(Math.toRadians(limbAngle * 3.0F)), limbAngle * 3.0F, 18.0F, 75.0F, paint);
                }
                // In state 3, types with type % 100 equal to 3 or 9 flash frames[11] at a fixed
                // offset for that type, visible 3 frames out of every 6.
                if ((state == 3) && (frame % 6 < 3)) {
                    switch (type % 100) {
                        case 3:
                            canvas.drawBitmap(frames[11], x - 135.0F, y - 26.0F, paint);
                            break;
                        case 9:
                            canvas.drawBitmap(frames[11], x - 150.0F, y - 196.0F, paint);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void update(BulletManager pool) {
        // x is recomputed from spawnX every update, so the boss moves with GameEngine.scrollX
        // instead of keeping its own horizontal speed.
        x = (spawnX - GameEngine.scrollX);
        switch (state) {
            case 0:
                y += 10.0F;
                if (y > 250.0F) {
                    y = 250.0F;
                    state = 1;
                }
                break;
            case 1:
                frame += 1;
                firePatterns(pool);
                break;
            case 2:
                // One part moves per update: lowerOffset in 14 steps to 56, limbAngle in 8 steps
                // to 16, then wingAngle in 9 steps to 90 with jawOffset rising by 1 each. The 32nd
                // update switches to state 3.
                if (lowerOffset < 56.0F) {
                    lowerOffset += 4.0F;
                    break;
                }
                if (limbAngle < 16.0F) {
                    limbAngle += 2.0F;
                    break;
                }
                if (wingAngle < 90.0F) {
                    wingAngle += 10.0F;
                    jawOffset += 1.0F;
                    break;
                }

                PatternDrawer.secondForm = true;
                state = 3;
                break;
            case 3:
                frame += 1;
                firePatterns(pool);
                // Only types below 100 and types 105, 114 and 209 add the timed attack below.
                if (type >= 100 && type != 105 && type != 114 && type != 209) {
                    break;
                }
                // Each pool.addBullet below reads fDrawX/fDrawY as left by the latest setPos
                // call.
                PatternDrawer.setPos(x, y, (byte) 4, (byte) 7);
                fireTimer += 1;
                // fireTimer values 30, 33, 36 and 39 each fire two rings of 18 bullets 20 apart,
                // one ring from each setPos origin, 144 bullets in all.
                if ((fireTimer >= 30) && (fireTimer <= 40)) {
                    if (fireTimer % 3 == 0) {
                        for (int j = 0; j < 18; j += 1) {
                            PatternDrawer.setPos(x, y, (byte) 4, (byte) 7);
                            pool.addBullet(4, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, j * 20);
                            PatternDrawer.setPos(x, y, (byte) 4, (byte) 8);
                            pool.addBullet(4, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, j * 20);
                        }
                    }
                } else if (fireTimer == 60 || fireTimer == 64) {
                    for (int j = 0; j < 18; j += 1) {
                        PatternDrawer.setPos(x, y, (byte) 4, (byte) 9);
                        pool.addBullet(4, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 10.0F, j * 20);
                    }
                } else if ((fireTimer >= 90) && (fireTimer <= 150)) {
                    if (fireTimer % 3 == 0) {
                        for (int k = 0; k < 9; k += 1) {
                            PatternDrawer.setPos(x, y, (byte) 4, (byte) 9);
                            pool.addBullet(9, PatternDrawer.fDrawX, PatternDrawer.fDrawY, 12.0F, 20 - k * 40 - sweepStep * 2);
                        }
                    }
                    sweepStep += 1;
                } else if (fireTimer >= 180) {
                    fireTimer = 0;
                    sweepStep = 0;
                }
                break;
            case 4:
                frame += 1;
                // Frame 20 runs the state-4 case of applyEffects, which reports the defeat to the
                // stage; frame 60 deactivates the boss and pays out the score.
                if (frame == 20) {
                    applyEffects(GameEngine.instance);
                } else if (frame == 60) {
                    active = false;
                    // For example, type 209 adds scores[6] + 1045.
                    GameEngine.score += GameEngine.scores[6] + type * 5;
                }

                // nextInt() % 2 is -1, 0 or 1, so about half of the updates spawn an explosion,
                // offset by up to 119 either way.
                if (GameView.random.nextInt() % 2 == 0) {
                    GameEngine.instance.effects.spawnEffect(1, x + (GameView.random.nextInt() % 120), y + (GameView.random.nextInt() % 120), 0, 10);
                }
                break;
            default:
                break;
        }
        // Copies health to the HUD value every update, dropping the fraction.
        GameEngine.bossHealth = ((int) health);
    }

    @Override
    public final void applyEffects(GameEngine engine) {
        // Because active stays true until frame 60, the super call counts a kill on each of the
        // three calls in a fight: the end of phase one, the end of phase two and death frame 20.
        super.applyEffects(engine);
        switch (state) {
            case 1:
                initHealth();
                frame = 0;
                state = 2;
                GameView.playSound(8);
                GameEngine.bossStage = 2;
                break;
            case 3:
                frame = 0;
                state = 4;
                GameView.playSound(8);
                break;
            case 4:
                engine.stage.onBossDefeated();
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine) {
        // The hitbox reaches 80 each way before the transformation and widens to 120 horizontally
        // from state 2 on. A hit inside the box returns true in every state, but only states 1 and
        // 3 take damage, so during entry, transformation and death the boss absorbs hits without
        // losing health.
        if (state < 2) {
            if ((Math.abs(this.x - hitX) < 80.0F) && (Math.abs(this.y - hitY) < 80.0F)) {
                if (state == 1) {
                    health -= damage;
                    hitState = 2;
                    if (health <= 0.0F) {
                        applyEffects(engine);
                    }
                }
                return true;
            }

        } else if ((Math.abs(this.x - hitX) < 120.0F) && (Math.abs(this.y - hitY) < 80.0F)) {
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
