/*
 * A smaller enemy with eight movement patterns, selected in update once per tick. Patterns 1 to 3
 * enter, fold open by counting counter down, fire three-bullet volleys for 300 ticks, fold back
 * and fall off the bottom. Patterns 4 to 8 fly across the screen diagonally or in curves, and only
 * patterns 4 and 5 fire. The field counter is both a motion timer and the animation state that
 * draw reads to pick a frame pair. Damage and reward work through checkHit and applyEffects, with
 * score taken from scores[2].
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BulletManager;
import com.meltalix.GameEngine;

public final class SweepEnemy extends EnemyBase {
    /**
     * Counter starts at 12, which selects the last frame pair in draw and is the value patterns 1
     * to 3 count down from. Speed is set to 20 only for patterns 7 and 8, the only ones whose
     * update reads it; otherwise it keeps the float default 0.
     */
    public SweepEnemy(Bitmap[] b, float X, float Y, int Limit, int p, int t) {
        pattern = p;
        frames = b;
        x = X;
        y = Y;
        timer = 0;
        phase = 0;
        limit = Limit;
        counter = 12;
        type = t;
        // Health is level * 2 plus a random amount in [0, 8). At level 3 it falls
        // between 6 and just under 14.
        health = (float)GameEngine.level * 2 + com.meltalix.GameView.random.nextFloat() * 8;
        active = true;
        
        switch (pattern) {
            case 7:
            case 8:
                speed = 20;
                break;
        }
    }
    
    Bitmap[] frames;
    /**
     * Any value outside 1 to 8 makes update do nothing.
     */
    int pattern;
    int phase, timer;
    int limit;
    /**
     * Read by draw to choose the side frames, and changed by update in patterns 1 to 5, 7 and 8.
     */
    int counter;
    float speed;
            
    @Override
    public void draw(Canvas c, Paint p) {
        // Counter 0 to 2 uses frames 23/28, 3 to 5 uses 22/27, 6 to 8 uses 21/26, and 9 or more
        // uses 20/25. Each pair has its own offsets so the side pieces line up with the body.
        if (counter < 3) {
            c.drawBitmap(frames[23], x - 36 - 6 - GameEngine.scrollX, y - 10, p);
            c.drawBitmap(frames[28], x + 6 - GameEngine.scrollX, y - 10, p);
        } else if (counter < 6) {
            c.drawBitmap(frames[22], x - 51 - 6 - GameEngine.scrollX, y - 26 - 10, p);
            c.drawBitmap(frames[27], x + 6 - GameEngine.scrollX, y - 26 - 10, p);
        } else if (counter < 9) {
            c.drawBitmap(frames[21], x - 41 - 6 - GameEngine.scrollX, y - 48 - 10, p);
            c.drawBitmap(frames[26], x + 6 - GameEngine.scrollX, y - 48 - 10, p);
        } else {
            c.drawBitmap(frames[20], x - 34 - 6 - GameEngine.scrollX, y - 36 - 10, p);
            c.drawBitmap(frames[25], x + 6 - GameEngine.scrollX, y - 36 - 10, p);
        }
        
        // The body is drawn last so it covers the inner edges of the side pieces.
        c.drawBitmap(frames[19], x - 18 - GameEngine.scrollX, y - 27, p);
        c.drawBitmap(frames[24], x - GameEngine.scrollX, y - 27, p);
    }

    @Override
    public void update(BulletManager bullets) {
        switch (pattern) {
            case 1:
                switch (phase) {
                    case 0:	//entering mid
                        // Unlike patterns 2 and 3, entry here stops at y >= limit, so landing
                        // exactly on limit also ends phase 0.
                        y += 20;
                        
                        if (y >= limit) {
                            y = limit;
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        // Counter falls by one per tick from 12 to 0, so this phase lasts 12 ticks
                        // and steps draw through all four frame pairs.
                        counter--;
                        if (counter <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2:
                        timer++;
                        
                        // Volleys fire at timer 5, 55, 105, 155, 205 and 255: six volleys and 18
                        // bullets before timer reaches 300.
                        if (timer % 50 == 5) {
                            bullets.addBullet(3, x, y, 10 + type / 2, 0);
                            bullets.addBullet(3, x, y, 10 + type / 2, 20);
                            bullets.addBullet(3, x, y, 10 + type / 2, -20);
                        }
                        
                        if (timer >= 300)
                            phase = 3;
                        break;
                    case 3:
                        // Counter climbs back to 12 over 12 ticks, running the frame sequence in
                        // reverse before the exit.
                        counter++;
                        
                        if (counter >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4:
                        // No further firing; the enemy falls 20 per tick until the bound check
                        // below removes it.
                        y += 20;
                        break;
                }
                
                //go out of screen
                if (y > 850) {
                    active = false;
                }
                break;
                
            case 2:
                switch (phase) {
                    case 0:	//entering mid
                        // Side entries move 10 per tick, half the speed of the vertical entry.
                        x += 10;
                        
                        if (x > limit) {
                            x = limit;
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                        }
                        break;
                    case 1:
                        counter--;
                        if (counter <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2:
                        timer++;
                        
                        if (timer % 50 == 5) {
                            bullets.addBullet(3, x, y, 10 + type / 2, 0);
                            bullets.addBullet(3, x, y, 10 + type / 2, 20);
                            bullets.addBullet(3, x, y, 10 + type / 2, -20);
                        }
                        
                        if (timer >= 300)
                            phase = 3;
                        break;
                    case 3:
                        counter++;
                        
                        if (counter >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4:
                        y += 20;
                        break;
                }
                
                //go out of screen
                if (y > 850 || y < -50) {
                    active = false;
                }
                break;
                
            case 3:
                switch (phase) {
                    case 0:	//entering mid
                        x -= 10;
                        
                        if (x < limit) {
                            x = limit;
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                active = false;
                            }
                        }
                        break;
                    case 1:
                        counter--;
                        if (counter <= 0) {
                            phase = 2;
                            timer = 0;
                        }
                        break;
                    case 2:
                        timer++;
                        
                        if (timer % 50 == 5) {
                            bullets.addBullet(3, x, y, 10 + type / 2, 0);
                            bullets.addBullet(3, x, y, 10 + type / 2, 20);
                            bullets.addBullet(3, x, y, 10 + type / 2, -20);
                        }
                        
                        if (timer >= 300) {
                            phase = 3;
                        }
                        break;
                    case 3:
                        counter++;
                        
                        if (counter >= 12) {
                            phase = 4;
                            timer = 0;
                        }
                        break;
                    case 4:
                        y += 20;
                        break;
                }
                
                //go out of screen
                if (y > 850 || y < -50) {
                    active = false;
                }
                break;
                
            case 4:
                switch (phase) {
                    case 0:
                        // Entry from the left stops at x = 0. Counter is set to 0 there, so draw
                        // uses frames 23/28 from then on.
                        x += 20;
                        if (x >= 0) {
                            x = 0;
                            counter = 0;
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                active = false;
                            }
                            break;
                        }
                        break;

                    case 1:
                        // Timer is still 0 from the constructor. It reaches 18 on the 18th
                        // diagonal tick, when x = 15 * 18 = 270 and y has grown by 108, and the
                        // single volley fires there.
                        x += 15;
                        y += 6;
                        timer++;
                        
                        if (timer == 18) {
                            bullets.addBullet(5, x, y, 10 + type / 2, 0);
                            bullets.addBullet(5, x, y, 10 + type / 2, 20);
                            bullets.addBullet(5, x, y, 10 + type / 2, -20);
                        }
                        
                        // Removal comes at whichever limit is crossed first, the right bound or
                        // the lower bound.
                        if (x > 750 || y > 800)
                            active = false;
                        break;
                }
                break;
                
            case 5:
                switch (phase) {
                    case 0:
                        x -= 20;
                        // Mirror of pattern 4, entering from the right and stopping at x = 720.
                        if (x <= 720) {
                            x = 720;
                            counter = 0;
                            phase = 1;
                            
                            // This check allows x up to 770, so the clamped position of 720 is
                            // kept.
                            if (x < -50 || x > 770 || y < -50 || y > 850) {
                                active = false;
                            }
                            break;
                        }
                        break;

                    case 1:
                        x -= 15;
                        y += 6;
                        timer++;
                        
                        // The single volley fires at x = 720 - 270 = 450.
                        if (timer == 18) {
                            bullets.addBullet(5, x, y, 10 + type / 2, 0);
                            bullets.addBullet(5, x, y, 10 + type / 2, 20);
                            bullets.addBullet(5, x, y, 10 + type / 2, -20);
                        }
                        
                        if (x < 0 || y > 800)
                            active = false;
                        break;
                }
                break;
                
            case 6:
                switch (phase) {
                    case 0:
                        y += 20;
                        // No clamp here: the first tick with y above 0 starts phase 1, which keeps
                        // falling without firing. Counter stays 12, so draw uses frames 20/25.
                        if (y > 0) {
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850) {
                                active = false;
                            }
                            break;
                        }
                        break;
                    case 1:
                        y += 20;
                        timer++;
                        
                        if (y > 800)
                            active = false;
                        break;
                }
                break;
                
            case 7:	//7:	Fast S left
                // Counter runs 11, 10, ..., 0, -1 and is then reset to 12, a 13-tick cycle that
                // keeps the animation looping.
                counter--;
                if (counter < 0) {
                    counter = 12;
                }
                
                switch (phase) {
                    case 0:
                        x += 20;
                        if (x > 0) {
                            x = 0;
                            phase = 1;
                            
                            if (x < -50 || x > 530 || y < -50 || y > 850)
                                active = false;
                            break;
                        }
                        break;

                    case 1:
                        // The horizontal step shrinks by one each tick. After n ticks, x = 20n -
                        // n(n - 1) / 2: 210 at n = 20, back to 0 at n = 41, then leftward.
                        y += 15;
                        x += speed;
                        speed -= 1;
                        
                        // Using that formula, x first drops below -50 at n = 44 (x = -66), after y
                        // has grown by 660.
                        if (x < -50 || x > 770)
                            active = false;
                        break;
                }
                break;
                
            case 8:	//8:	Fast S right
                counter--;
                if (counter < 0) {
                    counter = 12;
                }
                
                switch (phase) {
                    case 0:
                        x -= 20;
                        if (x < 720) {
                            x = 720;
                            phase = 1;
                            
                            if (x < -50 || x > 770 || y < -50 || y > 850)
                                active = false;
                            break;
                        }
                        break;

                    case 1:
                        y += 15;
                        // Mirror of pattern 7: x = 720 - (20n - n(n - 1) / 2), which passes 770 at
                        // n = 44 (x = 786).
                        x -= speed;
                        speed -= 1;
                        
                        if (x < -50 || x > 770)
                            active = false;
                        break;
                }
                break;
        }
    }

    @Override
    public void applyEffects(GameEngine engine) {
        super.applyEffects(engine);
        
        engine.effects.spawnEffect(3, x, y, 0, 10);
        // Five kind-1 particles per unit of the absolute type; type 0 spawns none.
        for (int i = 0; i < Math.abs(type) * 5; i++)
            engine.particles.spawnParticle(1, x, y);
        active = false;
        
        // The reward is scores[2] plus the absolute type.
        GameEngine.score += GameEngine.scores[2] + (float)Math.abs(type);
    }

    @Override
    public boolean checkHit(float ox, float oy, float damage, GameEngine engine) {
        // Same strict 30 by 40 hit box as SpreadEnemy. It returns true for the killing hit as
        // well, and false once active has been cleared.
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
