/*
 * An enemy that slides along one axis at 20 px per frame until it reaches a stop coordinate, then
 * fires timed bullet volleys from that spot. The constructor sets the mode and stop point, and
 * update runs the entry phase and then the firing phase. checkHit subtracts damage inside a fixed
 * box and calls applyEffects once health reaches zero, which spawns effects, adds score and clears
 * active. draw renders two rotated bitmaps offset by the shared scroll position.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BitmapDrawer;
import com.meltalix.BulletManager;
import com.meltalix.GameEngine;
import com.meltalix.GameView;

public final class RotatingTurret extends EnemyBase
{
	Bitmap[] bitmaps;
	int phase, timer, limit, interval, mode;
	float angle;

	public RotatingTurret(Bitmap[] bitmaps, float startX, float startY, int stopAt, int moveMode, int enemyType)
	{
		mode = moveMode;
		this.bitmaps = bitmaps;
		x = startX;
		y = startY;
		timer = 0;
		phase = 0;
		limit = stopAt;
		interval = 8;
		type = enemyType;
		// Health scales with the stage: at level 3 it starts between 18 and just under 26.
		health = (float)(6 * GameEngine.level) + 8F * GameView.random.nextFloat();
		active = true;
	}

	@Override
	public final void draw(Canvas canvas, Paint paint)
	{
		// Both parts share the same screen position and angle, and differ only in bitmap index and
		// the two offset arguments passed to drawRotated.
		BitmapDrawer.drawRotated(canvas, bitmaps[33], x - com.meltalix.GameEngine.scrollX, y, angle, 65F, 64F, paint);
		BitmapDrawer.drawRotated(canvas, bitmaps[34], x - com.meltalix.GameEngine.scrollX, y, angle, 0.0F, 64F, paint);
	}

	@Override
	public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine)
	{
		// The hit box is 60 px wide and 80 px tall, centred on (x, y). An inactive turret never
		// registers a hit, and the killing hit still returns true.
		if (active && Math.abs(x - hitX) < 30F && Math.abs(y - hitY) < 40F)
		{
			health -= damage;
			hitState = 2;
			if (health <= 0.0F)
			{
				applyEffects(engine);
			}
			return true;
		} else
		{
			return false;
		}
	}

	@Override
	public final void applyEffects(GameEngine engine)
	{
		super.applyEffects(engine);
		engine.effects.spawnEffect(3, x, y, 0, 10);
		// Particle count grows with |type|: type -3 gives 18 particles, and type 0 gives none.
		for (int i = 0; i < Math.abs(type) * 6; i++)
		{
			engine.particles.spawnParticle(1, x, y);
		}

		active = false;
		// Score is scores[5] plus |type|.
		GameEngine.score += GameEngine.scores[5] + 1.0F * (float)Math.abs(type);
	}

	@Override
	public final void update(BulletManager bulletmanager)
	{
		// Modes 1, 2 and 3 enter downward, rightward and leftward; any other mode leaves the
		// turret where it was placed.
		switch (mode)
		{
		default:
			break;

		case 1:
			switch (phase)
			{
			default:
				break;

			case 0:
				y += 20F;
				// The step can overshoot and is snapped back: from y 0 with limit 50 it goes 20,
				// 40, 60, then clamps to 50 and starts firing.
				if (y > (float)limit)
				{
					y = limit;
					phase = 1;
					timer = 0;
					// This on-screen check runs once, on arrival; a stop point outside x -50..530
					// or y -50..850 removes the turret before it fires.
					if (x < -50F || x > 530F || y < -50F || y > 850F)
					{
						active = false;
					}
				}
				break;

			case 1:
				timer++;
				// volleys fire at fixed points of a 50-frame cycle
				int tick = timer % 50;
				// Each 50-frame cycle fires six bullets at ticks 5 and 9 and three at ticks 7 and
				// 11, 18 in all. The fourth argument uses integer division, so type -3 gives 11
				// and type 5 gives 14.
				if (tick == 5 || tick == 9)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7 || tick == 11)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -25F);
				}
				break;
			}
			// In mode 1 this bound check runs every frame, in both phases.
			if (x > 770F || x < -50F)
			{
				active = false;
			}
			break;

		case 2:
			switch (phase)
			{
			default:
				break;

			case 0:
				x += 20F;
				if (x > (float)limit)
				{
					x = limit;
					phase = 1;
					timer = 0;
					if (x < -50F || x > 530F || y < -50F || y > 850F)
					{
						active = false;
					}
				}
				break;

			case 1:
				timer++;
				int tick = timer % 50;
				if (tick == 5 || tick == 9)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7 || tick == 11)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -25F);
				}
				break;
			}
			break;

		case 3:
			switch (phase)
			{
			default:
				break;

			case 0:
				x -= 20F;
				if (x < (float)limit)
				{
					x = limit;
					phase = 1;
					timer = 0;
					if (x < -50F || x > 530F || y < -50F || y > 850F)
					{
						active = false;
					}
				}
				break;

			case 1:
				timer++;
				int tick = timer % 50;
				if (tick == 5 || tick == 9)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -5F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7 || tick == 11)
				{
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -25F);
				}
				break;
			}
			break;
		}
	}
}
