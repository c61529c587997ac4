package com.meltalix;

/**
 * The player's fighter.
 */
public class Hero
{
	public boolean busy;

	public void upgrade()
	{
	}
}
