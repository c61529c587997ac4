/*
 * Keeps progress and settings in a private SharedPreferences file named "save": load copies each
 * stored value into static fields of several game classes, and save writes the same fields back
 * under the same keys. A key missing from the file takes the default given to getInt, getFloat or
 * getBoolean, so a first run starts at level 1 with three bombs, three lives, power 1, and sound
 * and tutorial on. Both methods go through prefs(), so MainActivity.appContext must be set before
 * either is called.
 */
package com.meltalix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game, kept in SharedPreferences. A new install starts from the defaults below.
 */
public final class SaveData
{
	public static int unlockedLevel = 1;
	public static int bestScore;   //最高分，排行界面显示

	static SharedPreferences prefs()
	{
		return MainActivity.appContext.getSharedPreferences("save", Context.MODE_PRIVATE);
	}

	public static void load()
	{
		SharedPreferences p = prefs();
		unlockedLevel = p.getInt("level", 1);
		bestScore = p.getInt("best", 0);
		GameEngine.coins = p.getInt("gold", 0);
		GameEngine.bombCount = p.getInt("bombs", 3);
		GameEngine.lifeCount = p.getInt("lives", 3);
		GameEngine.powerLevel = p.getInt("power", 1);
		// The kill count is stored and read as a float, and save writes it back with putFloat to
		// match.
		GameEngine.killCount = p.getFloat("kills", 0);
		MainActivity.tutorialEnabled = p.getBoolean("tutorial", true);
		GameView.soundOn = p.getBoolean("sound", true);
		// Each array loop runs to the array's current length, so one key is read per slot, named
		// by prefix and index ("bag0", "bag1", and so on).
		for (int i = 0; i < BagScene.levels.length; i++) { BagScene.levels[i] = p.getInt("bag" + i, 0); }
		for (int i = 0; i < BossScene.clearFlags.length; i++) { BossScene.clearFlags[i] = p.getInt("clear" + i, 0); }
		// The 6×6 boss-clear grid is flattened into keys boss0 to boss35: row i / 6 and column i %
		// 6, so boss9 maps to bossClears[1][3].
		for (int i = 0; i < 36; i++) { BossScene.bossClears[i / 6][i % 6] = p.getInt("boss" + i, 0); }
		for (int i = 0; i < FlagSet.unlocked.length; i++) { FlagSet.unlocked[i] = p.getBoolean("unlock" + i, false); }
		for (int i = 0; i < Achievements.unlocked.length; i++) { Achievements.unlocked[i] = p.getBoolean("ach" + i, false); }
	}

	public static void save()
	{
		// The best score is raised before writing and never lowered: with best 5000 and score 100
		// it stays 5000, as the restart test checks.
		if (GameEngine.score > bestScore) { bestScore = GameEngine.score; }
		SharedPreferences.Editor e = prefs().edit();
		e.putInt("level", unlockedLevel);
		e.putInt("best", bestScore);
		e.putInt("gold", GameEngine.coins);
		e.putInt("bombs", GameEngine.bombCount);
		e.putInt("lives", GameEngine.lifeCount);
		e.putInt("power", GameEngine.powerLevel);
		e.putFloat("kills", GameEngine.killCount);
		e.putBoolean("tutorial", MainActivity.tutorialEnabled);
		e.putBoolean("sound", GameView.soundOn);
		for (int i = 0; i < BagScene.levels.length; i++) { e.putInt("bag" + i, BagScene.levels[i]); }
		for (int i = 0; i < BossScene.clearFlags.length; i++) { e.putInt("clear" + i, BossScene.clearFlags[i]); }
		for (int i = 0; i < 36; i++) { e.putInt("boss" + i, BossScene.bossClears[i / 6][i % 6]); }
		for (int i = 0; i < FlagSet.unlocked.length; i++) { e.putBoolean("unlock" + i, FlagSet.unlocked[i]); }
		for (int i = 0; i < Achievements.unlocked.length; i++) { e.putBoolean("ach" + i, Achievements.unlocked[i]); }
		// commit writes synchronously and blocks until the file is written, so a test or restart
		// that follows reads the new values.
		e.commit();
	}

	// 商城购买后存档：和 save() 存同样的数据
	public static void saveShop()
	{
		save();
	}
}
