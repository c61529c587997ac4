package com.meltalix;

/**
 * Builds the enemy a schedule row or a boss call names.
 */
public class EnemySpawner
{
	public void spawn(int id, float x, float pattern, float param, int type)
	{
	}
}
