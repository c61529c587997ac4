package com.meltalix;

import com.meltalix.boss.EnemyBase;

/**
 * One player shot. It flies straight up, and stops on the first enemy it hits.
 */
public class Bullet
{
	static final float SPEED = 40;

	public int level;
	public Hero owner;
	public float x;
	public float y;
	public float power;
	public boolean active = true;

	public Bullet(int level, Hero owner, float x, float y, float power)
	{
		this.level = level;
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.power = power;
	}

	public void update(GameEngine engine)
	{
		y -= SPEED;
		if (y < -40) { active = false; return; }
		for (int i = 0; i < engine.enemyCount; i++)
		{
			EnemyBase e = engine.enemies[i];
			if (e.active && e.checkHit(x, y, power, engine))
			{
				active = false;
				return;
			}
		}
	}
}
