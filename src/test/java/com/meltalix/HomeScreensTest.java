/*
 * Drives the home screen and the screens it opens using taps and the Back key on the running game,
 * checking the state number each one reaches. One test also rebuilds the activity to confirm the
 * settings and best score come back from the save.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

/** Home's screens: start menu, exit confirm, settings, help, rank, and the save. */
public class HomeScreensTest extends GameTestBase
{
	void home()
	{
		assertTrue(waitState(10, 60));
	}

	@Test
	public void startMenuLeadsToStageSelectBossModeAndBack()
	{
		home();
		tap(240, 335);
		assertEquals(8, view.state);
		back();
		assertEquals(10, view.state);
		tap(240, 335);
		// A bare DOWN on the second menu item is enough to open stage select (state 15), and on
		// the lower item to open boss mode (state 14).
		touch(MotionEvent.ACTION_DOWN, 240, 345);
		assertEquals(15, view.state);
		view.homeScene.show();
		tap(240, 335);
		touch(MotionEvent.ACTION_DOWN, 240, 475);
		assertEquals(14, view.state);
	}

	void openExitConfirm()
	{
		back();
		assertEquals(11, view.state);
		// Waits until the confirm dialog is ready (status 1) before acting on it.
		for (int i = 0; i < 60 && view.pauseScene.status != 1; i++) { waitFrames(1); }
		assertEquals(1, view.pauseScene.status);
	}

	@Test
	public void exitConfirmBackAndRightGoHomeLeftEndsTheApp()
	{
		home();
		openExitConfirm();
		// Back on the confirm dialog sets selection 2 and returns home.
		back();
		assertEquals(2, view.pauseScene.selection);
		assertTrue(waitState(10, 30));
		openExitConfirm();
		tap(339, 700);
		assertTrue(waitState(10, 30));
		openExitConfirm();
		// a press that slides off the button does nothing
		touch(MotionEvent.ACTION_DOWN, 134, 697);
		touch(MotionEvent.ACTION_MOVE, 134, 500);
		touch(MotionEvent.ACTION_UP, 134, 500);
		assertTrue(GameView.running);
		// A full tap on the left button stops the game loop and finishes the activity.
		tap(134, 697);
		assertFalse(GameView.running);
		assertTrue(activity.isFinishing());
		// The frame count stays the same across 300 ms, which shows the game thread has stopped
		// drawing.
		idle(300);
		int frames = ScreenSurface.holder.frames;
		idle(300);
		assertEquals(frames, ScreenSurface.holder.frames);
	}

	@Test
	public void settingsSwitchSoundAndTutorial()
	{
		home();
		assertTrue(GameView.menuMusic.isPlaying());
		tap(240, 515);
		assertEquals(12, view.state);
		// Turning sound off also stops the home music, and turning it back on restarts it.
		tap(240, 295);
		assertFalse(GameView.soundOn);
		assertFalse(GameView.menuMusic.isPlaying());
		tap(240, 295);
		assertTrue(GameView.soundOn);
		assertTrue(GameView.menuMusic.isPlaying());
		tap(240, 425);
		assertFalse(MainActivity.tutorialEnabled);
		tap(240, 700);
		assertEquals(10, view.state);
	}

	@Test
	public void helpPagesTurnWithinBoundsAndGoBack()
	{
		home();
		tap(240, 605);
		assertEquals(13, view.state);
		tap(90, 700);
		assertEquals(0, view.helpScene.page);
		// Page stays at 0 on a left tap from the first page, and four right taps stop at page 2,
		// the last.
		for (int i = 0; i < 4; i++) { tap(390, 700); }
		assertEquals(2, view.helpScene.page);
		tap(90, 700);
		assertEquals(1, view.helpScene.page);
		tap(240, 700);
		assertEquals(10, view.state);
	}

	@Test
	public void rankGoesBackByButtonAndBackKey()
	{
		home();
		tap(240, 695);
		assertEquals(16, view.state);
		back();
		assertEquals(10, view.state);
		tap(240, 695);
		tap(240, 720);
		assertEquals(10, view.state);
	}

	@Test
	public void settingsAndBestScoreSurviveARestart() throws InterruptedException
	{
		home();
		tap(240, 515);
		// The sound toggle's save records 5000 as best. The later save with score 100 leaves it at
		// 5000.
		GameEngine.score = 5000;
		tap(240, 295);
		tap(240, 425);
		GameEngine.score = 100;
		SaveData.save();
		assertEquals(5000, SaveData.bestScore);

		// Full teardown, with the statics reset before relaunch, so the checked values can only
		// come from the saved file.
		controller.pause().stop().destroy();
		stop();
		GameEngine.score = 0;
		SaveData.bestScore = 0;
		MainActivity.tutorialEnabled = true;
		launch();
		home();
		assertFalse(GameView.soundOn);
		assertFalse(MainActivity.tutorialEnabled);
		assertFalse(GameView.menuMusic.isPlaying());
		assertEquals(5000, SaveData.bestScore);
	}
}
