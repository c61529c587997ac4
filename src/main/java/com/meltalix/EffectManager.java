package com.meltalix;

/**
 * Explosions and particles.
 */
public class EffectManager
{
	public void spawnEffect(int kind, float x, float y, int a, int b)
	{
	}

	public void spawnParticle(int kind, float x, float y)
	{
	}
}
