package com.meltalix;

/**
 * The player's shots.
 */
public class MapData
{
	public Bullet[] bullets = new Bullet[64];
	public int count;
	public Hero owner;

	public MapData(Hero owner)
	{
		this.owner = owner;
	}
}
