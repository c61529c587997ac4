package com.meltalix;

/**
 * The enemies' bullets.
 */
public class BulletManager
{
	public void addBullet(int kind, float x, float y, float speed, float angle)
	{
	}
}
