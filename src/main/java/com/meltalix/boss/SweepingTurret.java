/*
 * An enemy that moves along one axis at 20 px per frame to a stop coordinate, then fires repeating
 * mixed volleys of three bullet kinds. update drives the entry and firing phases for each mode.
 * checkHit subtracts damage inside a fixed box, and applyEffects runs at zero health to spawn
 * effects, add score and clear active, which stops later hits. draw places two unrotated halves
 * relative to the shared scroll.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BulletManager;
import com.meltalix.GameEngine;
import com.meltalix.GameView;

public final class SweepingTurret extends EnemyBase
{
	Bitmap[] bitmaps;
	int phase, timer, limit, interval, mode;

	public SweepingTurret(Bitmap[] bitmaps, float startX, float startY, int stopAt, int moveMode, int enemyType)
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
		timer = 0;
		phase = 0;
		// This turret is weaker than the rotating kind: at level 3 its health starts between 15
		// and just under 23.
		health = (float)(5 * GameEngine.level) + 8F * GameView.random.nextFloat();
		active = true;
	}

	@Override
	public final void draw(Canvas canvas, Paint paint)
	{
		// The two halves sit side by side, the left one 65 px left of x, both 64 px above y.
		// Subtracting scrollX scrolls them with the view.
		canvas.drawBitmap(bitmaps[31], (x - 65F) - com.meltalix.GameEngine.scrollX, y - 64F, paint);
		canvas.drawBitmap(bitmaps[32], x - com.meltalix.GameEngine.scrollX, y - 64F, paint);
	}

	@Override
	public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine)
	{
		// It uses the same 60 by 80 px box around (x, y) as the rotating turret, and the killing
		// hit still returns true.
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
		// Five particles are spawned per unit of |type|, so type -4 gives 20 and type 0 gives
		// none.
		for (int i = 0; i < Math.abs(type) * 5; i++)
		{
			engine.particles.spawnParticle(1, x, y);
		}

		active = false;
		// Score is scores[4] plus |type|.
		GameEngine.score += GameEngine.scores[4] + 1.0F * (float)Math.abs(type);
	}

	@Override
	public final void update(BulletManager bulletmanager)
	{
		// Mode 1 descends, mode 2 moves right and mode 3 moves left; other modes do nothing.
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
				// The move can overshoot, so the position is clamped: from y 10 with limit 45 it
				// goes 30, 50, then snaps to 45.
				if (y > (float)limit)
				{
					y = limit;
					phase = 1;
					timer = 0;
					// This bounds test runs once, on arrival; a stop point outside x -50..530 or y
					// -50..850 deactivates the turret before its first volley.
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
				// Each 50-frame cycle fires seven bullets at tick 5, two kind-3 bullets at tick 7
				// and seven again at tick 9, 16 in all. The break after each volley leaves the
				// phase switch, so the later tick tests are skipped.
				if (tick == 5)
				{
					// The fourth argument truncates toward zero, so type -3 gives 11 and type 4
					// gives 14.
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7)
				{
					bulletmanager.addBullet(3, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(3, x, y, type / 2 + 12, -25F);
					break;
				}
				if (tick == 9)
				{
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
				}
				break;
			}
			// Mode 1 checks x against -50..770 every frame, while modes 2 and 3 check y against
			// -50..850.
			if (x < -50F || x > 770F)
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
				// Rightward entry mirrors mode 1 on x: from x 0 with limit 50 it reaches 20, 40,
				// 60, then snaps to 50.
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
				if (tick == 5)
				{
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7)
				{
					bulletmanager.addBullet(3, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(3, x, y, type / 2 + 12, -25F);
					break;
				}
				if (tick == 9)
				{
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
				}
				break;
			}
			if (y > 850F || y < -50F)
			{
				active = false;
			}
			break;

		case 3:
			switch (phase)
			{
			default:
				break;

			case 0:
				x -= 20F;
				// Moving left, arrival is when x drops below the limit, e.g. from 100 with limit
				// 55: 80, 60, 40, then it snaps to 55.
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
				if (tick == 5)
				{
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
					break;
				}
				if (tick == 7)
				{
					bulletmanager.addBullet(3, x, y, type / 2 + 12, 25F);
					bulletmanager.addBullet(3, x, y, type / 2 + 12, -25F);
					break;
				}
				if (tick == 9)
				{
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 0.0F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, 3F);
					bulletmanager.addBullet(7, x, y, type / 2 + 12, -3F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, 30F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -20F);
					bulletmanager.addBullet(2, x, y, type / 2 + 12, -30F);
				}
				break;
			}
			if (y > 850F || y < -50F)
			{
				active = false;
			}
			break;
		}
	}
}
