package com.mobao.pay;

import android.app.Activity;

/**
 * Stand-in for the billing SDK, which can't be had here.
 */
public class Pay
{
	public static void pay(Activity activity, int id)
	{
	}
}
