/*
 * Launches the game and checks that it settles in state 10 with level 1 unlocked, and that posting
 * goes on after a draw that throws.
 */
package com.meltalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends GameTestBase
{
	@Test
	public void launchReachesHome()
	{
		assertTrue(waitState(10, 60));
		assertEquals(1, SaveData.unlockedLevel);
	}

	@Test
	public void aFrameThatFailsToDrawStillFreesTheSurface()
	{
		assertTrue(waitState(10, 60));
		ScreenSurface.holder.failNextDraw = true;
		int frames = ScreenSurface.holder.frames;
		waitFrames(3);
		// frames grows only in unlockCanvasAndPost, so three more posts mean the failed frame
		// still unlocked its canvas.
		assertTrue(ScreenSurface.holder.frames >= frames + 3);
	}
}
