/*
 * Dialog button handler that does nothing, so pressing it only closes the dialog.
 */
package com.meltalix.ads;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
