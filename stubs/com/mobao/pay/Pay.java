package com.mobao.pay;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the billing SDK, which is outside code that can't be had here. It answers unpaid:
 * it tells the player so and grants nothing. Only a test's own call sets {@link #paid}; then the
 * purchase succeeds and the listener the app registered grants the product with the same id.
 */
public class Pay
{
	/** The app's side: receives the id of a paid product. */
	public interface Listener
	{
		void onPaid(int id);
	}

	/** Set by tests only. */
	public static boolean paid;
	static Listener listener;

	public static void setListener(Listener l)
	{
		listener = l;
	}

	// 由触摸处理（UI 线程）调用
	public static void pay(Activity activity, int id)
	{
		if (paid)
		{
			listener.onPaid(id);
			return;
		}
		Toast.makeText(activity, "支付不可用，未购买", Toast.LENGTH_SHORT).show();
	}
}
