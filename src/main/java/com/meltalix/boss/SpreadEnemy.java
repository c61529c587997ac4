/*
 * An enemy that moves in from one edge in steps of 20 per tick until it reaches the stop
 * coordinate in limit, then stays put and fires fan-shaped bursts into the shared BulletManager.
 * The caller drives it by calling update once per tick and draw each frame; pattern chooses the
 * entry axis and direction, and phase separates moving in from firing. When a shot lands, checkHit
 * subtracts damage from health, and a non-positive result calls applyEffects, which spawns
 * visuals, clears active and adds to the global score. The type value taken at construction raises
 * bullet speed, particle count and score bonus.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BulletManager;
import com.meltalix.GameEngine;

public final class SpreadEnemy extends EnemyBase {
    /**
     * Starts in phase 0 with timer 0 and active set, so the first update moves the enemy toward
     * limit. The value t is kept as type and read later for bullet speed, particles and score.
     */
    public SpreadEnemy(Bitmap[] b, float X, float Y, int Limit, int p, int t) {
        pattern = p;
        frames = b;
        x = X;
        y = Y;
        timer = 0;
        phase = 0;
        limit = Limit;
        counter = 8;
        type = t;
        // Health is level * 4 plus a random amount in [0, 8), which is twice the level
        // weight of SweepEnemy. At level 3 it lies between 12 and just under 20.
        health = (float)GameEngine.level * 4 + com.meltalix.GameView.random.nextFloat() * 8;
        speed = 15;
        timer = 0;
        active = true;
    }
    
    /**
     * Needs at least 31 entries, since draw reads indices 29 and 30.
     */
    Bitmap[] frames;
    /**
     * Selects the behaviour in update: 1 enters downward, 2 enters rightward and 3 enters
     * leftward. Any other value makes update do nothing.
     */
    int pattern;
    /**
     * Phase 0 is the entry move and phase 1 the firing loop; timer counts ticks spent in phase 1.
     */
    int phase, timer;
    /**
     * Coordinate where entry stops: a y value for pattern 1 and an x value for patterns 2 and 3.
     */
    int limit;
    int counter;
    float speed;
    
    @Override
    public void draw(Canvas c, Paint p) {
        // Both halves share the top edge y - 64 and meet at x, so the sprite spans 64 pixels left
        // of x. Only the horizontal position is shifted by the shared scroll.
        c.drawBitmap(frames[29], x - 64 - GameEngine.scrollX, y - 64, p);
        c.drawBitmap(frames[30], x - GameEngine.scrollX, y - 64, p);
    }

    @Override
    public void update(BulletManager bullets) {
        switch (pattern) {
            case 1:
                switch (phase) {
                    case 0:	//entering mid
                        // Entry example: from y = -100 with limit 200, y reaches 200 after 15
                        // ticks, which is not yet greater than limit, then 220 on tick 16, which
                        // is clamped back to 200.
                        y += 20;
                        
                        if (y > limit) {
                            y = limit;
                            phase = 1;
                            timer = 0;
                            
                            // Checked after clamping, so an enemy whose stop point lies outside x
                            // in [-50, 530] or y in [-50, 850] is removed on arrival instead of
                            // firing.
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                            break;
                        }
                        break;
                        
                    case 1:
                        timer++;
                        
                        // Bursts fire on three consecutive ticks out of every 50: timer 5, 6, 7,
                        // then 55, 56, 57, and so on. The speed argument rises by one on each tick
                        // of a burst. With integer division, type 3 gives speeds 13, 14, 15, while
                        // type -3 truncates toward zero and gives 11, 12, 13.
                        switch (timer % 50) {
                            // Each tick adds a kind-6 pair at ±30, plus kind-3 bullets whose last
                            // arguments are symmetric about 0. The counts are three, then four,
                            // then three, for 5 + 6 + 5 = 16 bullets per 50 ticks.
                            case 5:
                                bullets.addBullet(6, x, y, 12 + type / 2, 30);
                                bullets.addBullet(6, x, y, 12 + type / 2, -30);
                                bullets.addBullet(3, x, y, 12 + type / 2, 10);
                                bullets.addBullet(3, x, y, 12 + type / 2, 0);
                                bullets.addBullet(3, x, y, 12 + type / 2, -10);
                                break;
                                
                            case 6:
                                bullets.addBullet(6, x, y, 13 + type / 2, 30);
                                bullets.addBullet(6, x, y, 13 + type / 2, -30);
                                bullets.addBullet(3, x, y, 13 + type / 2, 15);
                                bullets.addBullet(3, x, y, 13 + type / 2, 5);
                                bullets.addBullet(3, x, y, 13 + type / 2, -5);
                                bullets.addBullet(3, x, y, 13 + type / 2, -15);
                                break;
                                
                            case 7:
                                bullets.addBullet(6, x, y, 14 + type / 2, 30);
                                bullets.addBullet(6, x, y, 14 + type / 2, -30);
                                bullets.addBullet(3, x, y, 14 + type / 2, 10);
                                bullets.addBullet(3, x, y, 14 + type / 2, 0);
                                bullets.addBullet(3, x, y, 14 + type / 2, -10);
                                break;
                        }
                        break;
                }
                
                //go out of screen
                if (x < -50 || x > 770) {
                    active = false;
                }
                break;
                
            case 2:
                switch (phase) {
                    case 0:	//entering mid
                        // Same entry as pattern 1, but rightward along x, so limit is an x value
                        // here.
                        x += 20;
                        
                        if (x > limit) {
                            x = limit;
                            phase = 1;
                            timer = 0;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                            break;
                        }
                        break;

                    case 1:
                        timer++;
                        
                        switch (timer % 50) {
                            // Pattern 2 uses wider central fans: seven, six, then seven bullets,
                            // 20 per burst.
                            case 5:
                                bullets.addBullet(6, x, y, 12 + type / 2, 30);
                                bullets.addBullet(6, x, y, 12 + type / 2, -30);
                                bullets.addBullet(3, x, y, 12 + type / 2, 14);
                                bullets.addBullet(3, x, y, 12 + type / 2, 7);
                                bullets.addBullet(3, x, y, 12 + type / 2, 0);
                                bullets.addBullet(3, x, y, 12 + type / 2, -7);
                                bullets.addBullet(3, x, y, 12 + type / 2, -14);
                                break;
                            case 6:
                                bullets.addBullet(6, x, y, 13 + type / 2, 30);
                                bullets.addBullet(6, x, y, 13 + type / 2, -30);
                                bullets.addBullet(3, x, y, 13 + type / 2, 10);
                                bullets.addBullet(3, x, y, 13 + type / 2, 3);
                                bullets.addBullet(3, x, y, 13 + type / 2, -3);
                                bullets.addBullet(3, x, y, 13 + type / 2, -10);
                                break;
                                
                            case 7:
                                bullets.addBullet(6, x, y, 14 + type / 2, 30);
                                bullets.addBullet(6, x, y, 14 + type / 2, -30);
                                bullets.addBullet(3, x, y, 14 + type / 2, 14);
                                bullets.addBullet(3, x, y, 14 + type / 2, 7);
                                bullets.addBullet(3, x, y, 14 + type / 2, 0);
                                bullets.addBullet(3, x, y, 14 + type / 2, -7);
                                bullets.addBullet(3, x, y, 14 + type / 2, -14);
                                break;
                        }
                        break;
                }
                
                // Patterns 2 and 3 are removed only by these vertical bounds.
                if (y > 850 || y < -50) {
                    active = false;
                }
                break;
                
            case 3:
                switch (phase) {
                    case 0:	//entering mid
                        // Moving left flips the test to x < limit. For example, from x = 600 with
                        // limit 400, x is 400 after 10 ticks, reaches 380 on tick 11 and is
                        // clamped to 400.
                        x -= 20;

                        if (x < limit) {
                            x = limit;
                            phase = 1;
                            timer = 0;

                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                            break;
                        }
                        break;

                    case 1:
                        timer++;

                        switch (timer % 50) {
                            // Same bullet layout as pattern 1, 16 bullets per burst.
                            case 5:
                                bullets.addBullet(6, x, y, 12 + type / 2, 30);
                                bullets.addBullet(6, x, y, 12 + type / 2, -30);
                                bullets.addBullet(3, x, y, 12 + type / 2, 10);
                                bullets.addBullet(3, x, y, 12 + type / 2, 0);
                                bullets.addBullet(3, x, y, 12 + type / 2, -10);
                                break;
                            case 6:
                                bullets.addBullet(6, x, y, 13 + type / 2, 30);
                                bullets.addBullet(6, x, y, 13 + type / 2, -30);
                                bullets.addBullet(3, x, y, 13 + type / 2, 15);
                                bullets.addBullet(3, x, y, 13 + type / 2, 5);
                                bullets.addBullet(3, x, y, 13 + type / 2, -5);
                                bullets.addBullet(3, x, y, 13 + type / 2, -15);
                                break;

                            case 7:
                                bullets.addBullet(6, x, y, 14 + type / 2, 30);
                                bullets.addBullet(6, x, y, 14 + type / 2, -30);
                                bullets.addBullet(3, x, y, 14 + type / 2, 10);
                                bullets.addBullet(3, x, y, 14 + type / 2, 0);
                                bullets.addBullet(3, x, y, 14 + type / 2, -10);
                                break;
                        }
                        break;
                }

                if (y > 850 || y < -50) {
                    active = false;
                }
                break;
        }
    }

    @Override
    public void applyEffects(GameEngine engine) {
        // The base behaviour runs first. Then come a kind-3 effect at the enemy position and five
        // kind-1 particles per unit of the absolute type: type -2 gives 10, type 0 gives none.
        super.applyEffects(engine);
        
        engine.effects.spawnEffect(3, x, y, 0, 10);
        for (int i = 0; i < Math.abs(type) * 5; i++)
            engine.particles.spawnParticle(1, x, y);
        // Clearing active makes later checkHit calls return false, so a destroyed enemy absorbs no
        // further shots and cannot be scored again through checkHit.
        active = false;
        
        // The reward is scores[3] plus the absolute type as a bonus.
        GameEngine.score += GameEngine.scores[3] + (float)Math.abs(type);
    }

    @Override
    public boolean checkHit(float ox, float oy, float damage, GameEngine engine) {
        if (active && Math.abs(x - ox) < 30 && Math.abs(y - oy) < 40) {
            health -= damage;
            hitState = 2;
            
            if (health <= 0) {
                applyEffects(engine);
            }
            
            return true;
        }
        return false;
    }
}
