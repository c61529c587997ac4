package com.meltalix;

/**
 * One player shot.
 */
public class Bullet
{
	public int level;
	public Hero owner;
	public float x;
	public float y;
	public float power;

	public Bullet(int level, Hero owner, float x, float y, float power)
	{
		this.level = level;
		this.owner = owner;
		this.x = x;
		this.y = y;
		this.power = power;
	}
}
