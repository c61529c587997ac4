/*
 * Grants in-game rewards by number, and shows a two-button dialog before granting one. The
 * constructor stores the view in a static field that both static methods read, so a RewardClaimer
 * must be built before either is called. The dialog's positive button goes through ClaimListener
 * back into applyReward, which changes global game state and then saves.
 */
package com.meltalix.ads;

import android.app.AlertDialog;

import com.meltalix.BagScene;
import com.meltalix.BattleData;
import com.meltalix.BoostConfig;
import com.meltalix.Config;
import com.meltalix.FlagSet;
import com.meltalix.GameEngine;
import com.meltalix.GameView;
import com.meltalix.MainActivity;
import com.meltalix.SaveData;
import com.meltalix.ShopScene;

public final class RewardClaimer {
	/**
	 * Shared by every static call and replaced each time a RewardClaimer is built.
	 */
	private static GameView context;

	public RewardClaimer(GameView view) {
		context = view;
	}

	/**
	 * Numbers that are not listed (8, 9 and above 14) change nothing but still reach the save.
	 * Cases 4, 7 and 10 to 13 reach the game scene through the stored view.
	 */
	public static void applyReward(byte rewardType) {
		switch (rewardType) {
			case 0:
				FlagSet.unlocked[0] = true;
				break;
			case 1:
				FlagSet.unlocked[1] = true;
				break;
			case 2:
				FlagSet.unlocked[2] = true;
				break;
			case 3:
				GameEngine.bonusActive = true;
				Config.bonusMode = 3;
				break;
			case 4:
				GameEngine.bombCount += 5;
				GameEngine.lifeCount += 5;
				context.gameScene.addGold(5000.0F);
				// Cases 4 to 7 each set shop tip 5 with a timer of 20.
				ShopScene.tipId = 5;
				ShopScene.tipTimer = 20;
				break;
			case 5:
				GameEngine.lifeCount += 5;
				ShopScene.tipId = 5;
				ShopScene.tipTimer = 20;
				break;
			case 6:
				GameEngine.bombCount += 5;
				ShopScene.tipId = 5;
				ShopScene.tipTimer = 20;
				break;
			case 7:
				GameEngine.powerLevel = 3;
				context.gameScene.hero.upgrade();
				ShopScene.tipId = 5;
				ShopScene.tipTimer = 20;
				BattleData.powerUnlocked = true;
				break;
			// With reducedRewards set, the player gets 5000 gold and popup state 0. Otherwise the
			// player gets 10000 gold, one bomb, one life and popup state 1.
			case 10:
				if (MainActivity.reducedRewards) {
					context.gameScene.addGold(5000.0F);
					BagScene.popupState = 0;
					BagScene.popupPage = 0;
				} else {
					context.gameScene.addGold(10000.0F);
					++GameEngine.bombCount;
					++GameEngine.lifeCount;
					BagScene.popupState = 1;
					BagScene.popupPage = 0;
				}
				break;
			case 11:
				context.gameScene.addGold(11000.0F);
				BagScene.popupState = 1;
				BagScene.popupPage = 0;
				break;
			case 12:
				context.gameScene.addGold(20000.0F);
				BagScene.popupState = 1;
				BagScene.popupPage = 0;
				break;
			// Raises the selected bag slot to MAX_LEVEL, then calls refresh on a new BagScene
			// built on the same view.
			case 13:
				BagScene.levels[BagScene.selected] = BagScene.MAX_LEVEL;
				(new BagScene(context)).refresh();
				BagScene.popupState = 1;
				BagScene.popupPage = 0;
				break;
			// This is the last case, so it needs no break; it starts a boost of duration 20 and
			// power 10 with elapsed back at 0.
			case 14:
				GameEngine.bombCount += 10;
				BoostConfig.duration = 20;
				BoostConfig.power = 10;
				BoostConfig.elapsed = 0;
		}

		SaveData.save();
	}

	/**
	 * The cancel button does nothing and the confirm button calls applyReward with the same
	 * number, so nothing is granted until the player confirms.
	 */
	public static void confirmReward(byte rewardType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context.getContext());
		builder.setTitle("提醒").setMessage("是否领取？");
		builder.setNegativeButton("取消", new CancelListener());
		builder.setPositiveButton("确定", new ClaimListener(rewardType));
		builder.create().show();
	}
}
