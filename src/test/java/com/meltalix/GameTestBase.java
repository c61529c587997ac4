/*
 * Base for the Robolectric game tests. launch runs MainActivity through its full start-up with
 * GameView.running set so the game thread loops, and stop clears the flag and joins every looper
 * thread except the main one. The helpers keep pace with the game thread by counting frames
 * recorded by the ScreenSurface shadow, and they deliver touches and the Back key on the main
 * thread.
 */
package com.meltalix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainActivity the way Android does, with the game thread running, and drives it with taps
 * and the Back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenSurface.class)
public abstract class GameTestBase
{
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected GameView view;

	@Before
	public void launch()
	{
		// The MediaPlayer shadow needs media info for each data source. This gives every source a
		// 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Set before setup so the game thread started during launch keeps looping.
		GameView.running = true;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = GameView.instance;
	}

	@After
	public void stop() throws InterruptedException
	{
		GameView.running = false;
		// Gives the game thread time to see the cleared flag and leave its loop.
		Thread.sleep(150);
		for (Looper looper : ShadowLooper.getAllLoopers())
		{
			// quitSafely lets queued messages finish, and join waits for the thread to end so it
			// does not run into the next test.
			if (looper != Looper.getMainLooper()) { looper.quitSafely(); looper.getThread().join(); }
		}
	}

	/** Waits for n frames of the game thread. */
	protected void waitFrames(int n)
	{
		int target = ScreenSurface.holder.frames + n;
		// Time limit of 200 ms per frame plus 2 s, so a stalled game thread ends the wait instead
		// of hanging the test.
		long end = System.currentTimeMillis() + n * 200L + 2000;
		while (ScreenSurface.holder.frames < target && System.currentTimeMillis() < end)
		{
			// Idling the main looper runs anything the game thread has posted to it while the test
			// waits.
			idle(10);
		}
	}

	/** Waits until the game reaches state, for at most maxFrames frames. */
	protected boolean waitState(int state, int maxFrames)
	{
		for (int i = 0; i < maxFrames && view.state != state; i++) { waitFrames(1); }
		return view.state == state;
	}

	protected void idle(long ms)
	{
		shadowOf(Looper.getMainLooper()).idle();
		SystemClock.sleep(ms);
	}

	protected void touch(int action, float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		// Runs the handlers queued by the touch before returning, so the caller can check the
		// state at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
