package com.meltalix;

/**
 * The stage picked in stage select, and where the skill shot starts.
 */
public final class BattleData
{
	public static int level = 1;
	public static float x = 240;
	public static float y = 600;
	public static boolean powerUnlocked;
}
