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
}
