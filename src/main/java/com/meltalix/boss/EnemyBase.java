/*
 * Holds the state every enemy shares (type, position, health, hit state and an active flag) and
 * declares the draw, update and checkHit calls that each subclass supplies. applyEffects does the
 * common bookkeeping for a defeated enemy that is still active: it counts the defeat, raises the
 * global kill total, unlocks the kill achievements at 500, 1000 and 2000, and for types -4 to -1
 * spawns a drop where the enemy stands.
 */
package com.meltalix.boss;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.Achievements;
import com.meltalix.BulletManager;
import com.meltalix.GameEngine;

public abstract class EnemyBase {
    public static int spawnedCount = 0;
    public static int defeatedCount = 0;
    public int type;
    public int hitState;
    public float health;
    public float x;
    public float y;
    public float spawnX;
    public boolean active;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void update(BulletManager pool);

    public void applyEffects(GameEngine engine) {
        // Nothing happens once active is false, so an enemy that has been retired adds no further
        // kills or drops.
        if (active) {
            defeatedCount += 1;

            GameEngine.killCount += 1.0F;
            if ((!Achievements.unlocked[10]) && (GameEngine.killCount >= 500.0F)) {
                Achievements.unlocked[10] = true;
                engine.hud.notices.show(20, 240.0F, 60.0F, 20);
            }
            if ((!Achievements.unlocked[11]) && (GameEngine.killCount >= 1000.0F)) {
                Achievements.unlocked[11] = true;
                engine.hud.notices.show(21, 240.0F, 60.0F, 20);
            }
            if ((!Achievements.unlocked[12]) && (GameEngine.killCount >= 2000.0F)) {
                Achievements.unlocked[12] = true;
                engine.hud.notices.show(22, 240.0F, 60.0F, 20);
            }

            switch (type) {
                case -4:
                case -3:
                case -2:
                case -1:
                    // Types -4 to -1 map to drop kinds 2 to 5, so type -3 spawns kind 3.
                    engine.drops.spawn(type + 6, x, y);
                    break;
                default:
                    break;
            }

        }
    }

    public abstract boolean checkHit(float hitX, float hitY, float damage, GameEngine engine);
}
