/*
 * Dialog button handler that grants the reward number it was built with when the button is
 * pressed.
 */
package com.meltalix.ads;

import android.content.DialogInterface;

final class ClaimListener implements DialogInterface.OnClickListener {
	private final byte rewardType;

	ClaimListener(byte rewardType) {
		this.rewardType = rewardType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		RewardClaimer.applyReward(rewardType);
	}
}
