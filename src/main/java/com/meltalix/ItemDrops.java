package com.meltalix;

/**
 * Items dropped by enemies.
 */
public class ItemDrops
{
	public void spawn(int item, float x, float y)
	{
	}
}
