/*
 * Runs enemies, bosses and PatternDrawer's volley sets against a BulletManager that records
 * bullets instead of firing them, then checks positions and angles. Shots.angles picks the
 * whole-degree angles of one bullet kind and speed fired from one point. steps builds the expected
 * set of evenly spaced angles. PatternDrawer holds static state (secondForm, frames and the draw
 * position), which the tests set before each run.
 */
package com.meltalix.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltalix.BulletManager;
import com.meltalix.pattern.PatternDrawer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enemies' and bosses' moves and volleys, one update at a time, as the stage runs them. */
@RunWith(RobolectricTestRunner.class)
public class BossPatternsTest
{
	/** Keeps each bullet fired: kind, x, y, speed, angle. */
	static class Shots extends BulletManager
	{
		final List<float[]> shots = new ArrayList<>();

		@Override
		public void addBullet(int kind, float x, float y, float speed, float angle)
		{
			// The order is kind, x, y, speed, angle; angles reads the values back by these
			// indices.
			shots.add(new float[] {kind, x, y, speed, angle});
		}

		// 从 (ax, ay) 发出的这种子弹的角度
		Set<Integer> angles(int kind, float speed, float ax, float ay)
		{
			Set<Integer> a = new HashSet<>();
			for (float[] s : shots)
			{
				// Floats compare exactly, so the origin must come from PatternDrawer's own
				// computation; angles are truncated to ints and duplicates merge.
				if (s[0] == kind && s[3] == speed && s[1] == ax && s[2] == ay) { a.add((int) s[4]); }
			}
			return a;
		}
	}

	static Set<Integer> steps(int from, int step, int n)
	{
		Set<Integer> a = new HashSet<>();
		// For example, steps(0, 20, 18) gives 0, 20, up to 340: a full ring of 18 bullets.
		for (int i = 0; i < n; i++) { a.add(from + i * step); }
		return a;
	}

	@Test
	public void enemiesFromTheRightStopAtTheEdgeThenRun()
	{
		Shots shots = new Shots();
		// 5: 从右边进入，停在 720，再斜着向左下
		SweepEnemy diagonal = new SweepEnemy(null, 800, 100, 0, 5, 1);
		for (int i = 0; i < 4; i++) { diagonal.update(shots); }
		assertTrue(diagonal.active);
		assertEquals(720, diagonal.x, 0);
		// Over 18 more updates x drops by 270 to 450, and three bullets have been fired over all
		// 22 updates.
		for (int i = 0; i < 18; i++) { diagonal.update(shots); }
		assertTrue(diagonal.active);
		assertEquals(450, diagonal.x, 0);
		assertEquals(3, shots.shots.size());

		// 8: 停在 720，再向左甩出去 210
		SweepEnemy sweep = new SweepEnemy(null, 800, 100, 0, 8, 1);
		for (int i = 0; i < 5; i++) { sweep.update(shots); }
		assertTrue(sweep.active);
		assertEquals(720, sweep.x, 0);
		for (int i = 0; i < 20; i++) { sweep.update(shots); }
		assertTrue(sweep.active);
		assertEquals(510, sweep.x, 0);
	}

	@Test
	public void ringsFireFromBothSides()
	{
		PatternDrawer.secondForm = true;
		WingedBoss winged = new WingedBoss(null, 240, 250, 209);
		winged.state = 3;
		winged.fireTimer = 29;
		Shots shots = new Shots();
		winged.update(shots);
		// Each setPos call puts one origin into fDrawX and fDrawY; a full ring must come from
		// both.
		PatternDrawer.setPos(240, 250, (byte) 4, (byte) 7);
		assertEquals(steps(0, 20, 18), shots.angles(4, 10, PatternDrawer.fDrawX, PatternDrawer.fDrawY));
		PatternDrawer.setPos(240, 250, (byte) 4, (byte) 8);
		assertEquals(steps(0, 20, 18), shots.angles(4, 10, PatternDrawer.fDrawX, PatternDrawer.fDrawY));

		PatternDrawer.secondForm = true;
		MultiArmBoss arms = new MultiArmBoss(null, 240, 250, 211);
		arms.state = 3;
		arms.fireTimer = 169;
		arms.frame = 4;
		shots = new Shots();
		arms.update(shots);
		PatternDrawer.setPos(240, 250, (byte) 4, (byte) 7);
		// From the first origin the arms boss's ring runs from 0 down to -340; from the other it
		// runs from 0 up to 340.
		assertEquals(steps(0, -20, 18), shots.angles(3, 10, PatternDrawer.fDrawX, PatternDrawer.fDrawY));
		PatternDrawer.setPos(240, 250, (byte) 4, (byte) 8);
		assertEquals(steps(0, 20, 18), shots.angles(3, 10, PatternDrawer.fDrawX, PatternDrawer.fDrawY));
	}

	@Test
	public void sideVolleysStartFromTheirFirstAngleWhateverCameBefore()
	{
		for (char pattern : "GHIJK".toCharArray())
		{
			Shots shots = new Shots();
			// 前一个弹幕留下的计数
			PatternDrawer.frames = 5;
			// G is called 150 times and the rest 76; the list is cleared before each call, so only
			// the last call's bullets remain.
			int volley = pattern == 'G' ? 150 : 76;
			for (int bk = 1; bk <= volley; bk++)
			{
				shots.shots.clear();
				switch (pattern)
				{
					case 'G': PatternDrawer.drawPatternSetG(shots, bk, 240, 250); break;
					case 'H': PatternDrawer.drawPatternSetH(shots, bk, 240, 250, (byte) 2); break;
					case 'I': PatternDrawer.drawPatternSetI(shots, bk, 240, 250); break;
					case 'J': PatternDrawer.drawPatternSetJ(shots, bk, 240, 250, (byte) 2); break;
					default: PatternDrawer.drawPatternSetK(shots, bk, 240, 250); break;
				}
			}
			// The first bullet of that last call must be at 45 degrees for G and 34 for the
			// others, even though frames started at 5.
			assertEquals(String.valueOf(pattern), pattern == 'G' ? 45 : 34, shots.shots.get(0)[4], 0);
		}
	}
}
