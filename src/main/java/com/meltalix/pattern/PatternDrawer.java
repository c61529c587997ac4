/*
 * Turns a step value bk and a boss position x, y into batches of addBullet calls, one method per
 * timed attack pattern, A through Q. Every pattern method first copies x and y into the shared
 * fDrawX and fDrawY. It then calls setPos to move that point to the muzzle for one attack type and
 * direction: 9 for the centre, 7 and 8 for the two side points. Finally it compares bk against
 * fixed values and fires the matching volley from that point. Several volleys call setPos again
 * between bullets to switch sides, so each addBullet must follow its own setPos. frames carries
 * volley progress from call to call, and each pattern writes isRun once bk passes its last volley.
 */
package com.meltalix.pattern;

import com.meltalix.BulletManager;

/**
 * All state is static, so every pattern call shares one fDrawX, fDrawY, frames, isRun and
 * secondForm. Two bosses drawn in the same step would overwrite each other's point and counter.
 */
public final class PatternDrawer {
	/**
	 * This is the x written by setPos and passed to every addBullet. Each pattern resets it to the
	 * raw x at the top of the call. setPos leaves it untouched for attack types outside 1 to 6 and
	 * for directions other than 7, 8 and 9, so in those cases the earlier value stays in effect.
	 */
	public static float fDrawX;
	/**
	 * This is the y partner of fDrawX, with the same reset and the same fallback rule. Only P's bk
	 * 110 volley adds to it at the call site, and even there the field itself is not changed.
	 */
	public static float fDrawY;
	/**
	 * This flag selects the second offset table inside setPos. Only setPos reads it, and nothing
	 * in this class sets it to true.
	 */
	public static boolean secondForm = false;
	/**
	 * Each pattern writes this once bk reaches its end value. A, B, F, G, I, J, L, N, O and Q set
	 * it to false; C, D, E, H, K, M and P set it to true. Nothing in this class reads it.
	 */
	public static boolean isRun = true;
	/**
	 * Per-firing step counter shared by G, H to K and L to N. L, M and N set it back to 0 at bk
	 * 36, G to K at bk 64.
	 */
	public static int frames = 0;
	
	// 根据攻击类型和方向计算发射点坐标
	public static void setPos(float x, float y, byte attackType, byte dir) {
		// Each case writes the point as x and y plus a fixed offset per direction. An attackType
		// or dir that matches nothing writes nothing, so the caller's previous fDrawX and fDrawY
		// remain.
		switch (attackType) {
		case 1:
			if (secondForm) {
				if (dir == 9) {
					fDrawX = x + 1;
					fDrawY = y + 135;
					
				} else if (dir == 7) {
					fDrawX = x - 87;
					fDrawY = y + 95;
					
				} else if (dir == 8) {
					fDrawX = x + 87;
					fDrawY = y + 95;
				}
			} else {
				if (dir == 9) {
					fDrawX = x + 2;
					fDrawY = y + 80;
					
				} else if (dir == 7) {
					fDrawX = x - 80;
					fDrawY = y + 43;
					
				} else if (dir == 8) {
					fDrawX = x + 80;
					fDrawY = y + 43;
				}
			}
			break;
		case 2:
			if (secondForm) {
				if (dir == 9) {
					fDrawX = x - 1;
					fDrawY = y + 116;
					
				} else if (dir == 7) {
					fDrawX = x - 100;
					fDrawY = y - 100;
					
				} else if (dir == 8) {
					fDrawX = x + 100;
					fDrawY = y - 100;
				}
			} else {
				// Outside the second form, type 2 sets only direction 9. A call with dir 7 or 8
				// therefore keeps the point from the preceding call. With size 2, drawPatternSetB
				// fires its side bullets from the centre point x - 1, y + 116.
				if (dir == 9) {
					fDrawX = x - 1;
					fDrawY = y + 116;
				}
			}
			break;
			
		case 3:
			if (secondForm) {
				if (dir == 9) {
					fDrawX = x;
					fDrawY = y + 147;
					
				} else if (dir == 7) {
					fDrawX = x - 79;
					fDrawY = y + 94;
					
				} else if (dir == 8) {
					fDrawX = x + 79;
					fDrawY = y + 94;
				}
			} else {
				if (dir == 9) {
					fDrawX = x;
					fDrawY = y + 86;
					
				} else if (dir == 7) {
					fDrawX = x - 79;
					fDrawY = y + 52;
					
				} else if (dir == 8) {
					fDrawX = x + 79;
					fDrawY = y + 52;
				}
			}
			break;

		case 4:
			if (secondForm) {
				if (dir == 9) {
					// Direction 9 works out to x + 2, y - 81 in both forms. In the second form,
					// direction 7 is x - 130, y + 58 and direction 8 is x + 130, y + 58.
					fDrawX = x - 98 + 100;
					fDrawY = y - 141 + 60;
					
				} else if (dir == 7) {
					fDrawX = x - 102 - 80 + 52;
					fDrawY = y - 69 + 127;
					
				} else if (dir == 8) {
					fDrawX = x + 80 + 50;
					fDrawY = y - 69 + 127;
				}
			} else {
				if (dir == 9) {
					fDrawX = x - 98 + 100;
					fDrawY = y - 141 + 60;
					
				} else if (dir == 7) {
					// In the first form, direction 7 works out to x - 58, y + 19 and direction 8
					// to x + 62, y + 19, so the two side points are not mirrored about x.
					fDrawX = x - 98 + 40;
					fDrawY = y - 141 + 160;
					
				} else if (dir == 8) {
					fDrawX = x - 98 + 160;
					fDrawY = y - 141 + 160;
				}
			}
			break;
		case 5:
			if (secondForm) {
				if (dir == 9) {
					fDrawX = x;
					// The centre is y + 129 here, against y + 81 in the first form. The side
					// points, x - 56 and x + 56 at y + 54, are the same in both forms.
					fDrawY = y + 24 + 48 + 57;
					
				} else if (dir == 7) {
					fDrawX = x - 73 + 17;
					fDrawY = y - 83 + 137;
					
				} else if (dir == 8) {
					fDrawX = x - 73 + 129;
					fDrawY = y - 83 + 137;
				}
			} else {
				if (dir == 9) {
					fDrawX = x;
					fDrawY = y + 81;
					
				} else if (dir == 7) {
					fDrawX = x - 73 + 17;
					fDrawY = y - 83 + 137;
					
				} else if (dir == 8) {
					fDrawX = x - 73 + 129 ;
					fDrawY = y - 83 + 137;
				}
			}
			break;
			
		case 6:
			if (secondForm) {
				if (dir == 9) {
					fDrawX = x - 86 + 84;
					// This evaluates to x - 2, y + 157.6. The 89.6f term makes the second-form y
					// values 89.6 greater than the first form's and gives them a fraction. The
					// side points come out at x - 66 and x + 62, both at y + 169.6.
					fDrawY = y - 70 + 28 + 89.6f + 110;
					
				} else if (dir == 7) {
					fDrawX = x - 86 + 20;
					fDrawY = y - 70 + 28 + 89.6f + 122;
					
				} else if (dir == 8) {
					fDrawX = x - 86 + 148;
					fDrawY = y - 70 + 28 + 89.6f + 122;
				}
			} else {
				if (dir == 9) {
					fDrawX = x - 86 + 84;
					fDrawY = y - 70 + 28 + 110;
					
				} else if (dir == 7) {
					fDrawX = x - 86 + 20;
					fDrawY = y - 70 + 28 + 122;
					
				} else if (dir == 8) {
					fDrawX = x - 86 + 148;
					fDrawY = y - 70 + 28 + 122;
				}
			}
			break;
		}
	}
	/*
	 * BulletManager bulletManager
	 * 当前帧数
	 * cBoss当前坐标
	 */
	public static void drawPatternSetA(BulletManager bulletManager, int bk, float x, float y) {
		// The raw position is the fallback point whenever setPos matches no case.
		fDrawX = x;
		fDrawY = y;
		// Type 1, direction 9 gives x + 2, y + 80, or x + 1, y + 135 in the second form. All
		// bullets fired before bk 186 leave from here.
		setPos(x, y, (byte) 1, (byte) 9);

		// bk 8, 16 and 24 each fire a five-bullet type-0 fan, with the centre moving 45, 0, -45.
		// The centre bullet gets 13 as the fourth argument, and two pairs at ±3 and ±6 around it
		// get 12 and 11.
		if (bk == 8) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, 45);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 42);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 48);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 39);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 51);
		} else if (bk == 16) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, 0);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -3);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 3);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -6);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 6);
		} else if (bk == 24) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, -45);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -42);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -48);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -39);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -51);
		} else if (bk > 60 && bk < 80) {
			// bk 61 to 79 fires only on odd values: ten volleys, each of four type-1 bullets at
			// -30, -10, 10 and 30.
			if (bk % 2 == 1) {
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, -30);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, -10);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, 10);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, 30);
			}
		} else if (bk == 110) {
			// From bk 110 to 152, three-bullet type-2 groups fire twice, two steps apart, with
			// each pair five steps after the last. The centre value follows -40, -20, 0, 20, 40,
			// 20, 0, -20, -40, and the outer two sit 4 either side of it.
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -36);
		} else if (bk == 112) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -36);
		} else if (bk == 115) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -16);
		} else if (bk == 117) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -16);
		} else if (bk == 120) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 4);
		} else if (bk == 122) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 4);
		} else if (bk == 125) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 16);
		} else if (bk == 127) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 16);
		} else if (bk == 130) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 36);
		} else if (bk == 132) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 36);
		} else if (bk == 135) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 16);
		} else if (bk == 137) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 16);
		} else if (bk == 140) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 4);
		} else if (bk == 142) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, 4);
		} else if (bk == 145) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -16);
		} else if (bk == 147) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -16);
		} else if (bk == 150) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -36);
		} else if (bk == 152) {
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(2, fDrawX, fDrawY, 14, -36);
		} else if (bk > 185 && bk <= 190) {
			// d runs 1 to 5 over bk 186 to 190. The direction-8 point at x + 80 gets -d * 20 and
			// the direction-7 point gets the opposite sign; for example, bk 188 gives d = 3, so
			// -60 and 60.
			int d = bk - 185;
			// Both setPos calls write the same shared point, so each addBullet must come straight
			// after the setPos for its side. Swapping the order would fire both bullets from one
			// side.
			setPos(x, y, (byte) 1, (byte) 8);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 1, (byte) 7);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, d * 20);
		} else if (bk > 190 && bk <= 206) {
			// d counts down from 4 at bk 191, through 0 at bk 195, to -11 at bk 206. The two
			// streams therefore sweep back past each other and end at 220 and -220.
			int d = 195 - bk;
			setPos(x, y, (byte) 1, (byte) 8);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 1, (byte) 7);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, d * 20);
		}else if(bk >= 220){
			// This branch is reached only from bk 220, since every earlier branch covers lower
			// values. bk 207 to 219, and the gaps between volleys, fire nothing.
			isRun = false;
		}

	}

	public static void drawPatternSetB(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		// size is passed straight to setPos as the attack type, so a value outside 1 to 6 leaves
		// the point at the raw x, y.
		setPos(x, y, size, (byte) 9);

		// bk 8, 16, 24 and 61 to 79 follow A's layout, using bullet types 1 and 2 instead of 0 and
		// 1.
		if (bk == 8) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, 45);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 42);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 48);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 39);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 51);
		} else if (bk == 16) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -3);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 3);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -6);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 6);
		} else if (bk == 24) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, -45);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -42);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -48);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -39);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -51);
		} else if (bk > 60 && bk < 80) {
			if (bk % 2 == 1) {
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, -30);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, -10);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, 10);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, 30);
			}
		} else if (bk > 110 && bk <= 115) {
			// d is 1 to 5 over bk 111 to 115, like A's side sweep but starting at 111 and using
			// type 5.
			int d = bk - 110;
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, d * 20);
		} else if (bk > 115 && bk <= 131) {
			// Here d = 110 - bk, so it jumps from 5 at bk 115 to -6 at bk 116 and falls to -21 at
			// bk 131. At bk 131 the direction-8 side gets 420 and the direction-7 side gets -420.
			int d = 110 - bk;
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, d * 20);
		}else if(bk >= 150){
			// isRun is written from bk 150 on; bk 132 to 149 fire nothing.
			isRun = false;
		}

	}

	public static void drawPatternSetC(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, (byte) 1, (byte) 9);
		// Every volley up to bk 79 matches A, with the same bullet types and the same centre
		// point.
		if (bk == 8) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, 45);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 42);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 48);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 39);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 51);
		} else if (bk == 16) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, 0);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -3);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, 3);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -6);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, 6);
		} else if (bk == 24) {
			bulletManager.addBullet(0, fDrawX, fDrawY, 13, -45);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -42);
			bulletManager.addBullet(0, fDrawX, fDrawY, 12, -48);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -39);
			bulletManager.addBullet(0, fDrawX, fDrawY, 11, -51);
		} else if (bk > 60 && bk < 80) {
			if (bk % 2 == 1) {
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, -30);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, -10);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, 10);
				bulletManager.addBullet(1, fDrawX, fDrawY, 20, 30);
			}
		} else if (bk > 110 && bk <= 115) {
			int d = bk - 110;
			setPos(x, y, (byte) 1, (byte) 8);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 1, (byte) 7);
			// The direction-7 bullet uses d * 15 here. At bk 113 (d = 3) the two sides get -60 and
			// 45 instead of opposite values.
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, d * 15);
		} else if (bk > 115 && bk <= 131) {
			// d = 110 - bk as in B, running from -6 at bk 116 to -21 at bk 131, with both sides
			// scaled by 20 again.
			int d = 110 - bk;
			setPos(x, y, (byte) 1, (byte) 8);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 1, (byte) 7);
			bulletManager.addBullet(4, fDrawX, fDrawY, 20, d * 20);
		}else if(bk >= 150) {
			isRun = true;
		}

	}

	public static void drawPatternSetD(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, size, (byte) 9);

		// bk 20 fires four type-1 bullets: two at 0 with fourth arguments 10 and 12, and one each
		// at 20 and -20 with 11.
		if (bk == 20) {

			bulletManager.addBullet(1, fDrawX, fDrawY, 10, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 20);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -20);
		} else if (bk == 30) {

			// bk 30 fires three pairs at ±6, ±30 and ±25, all with 12 as the fourth argument.
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 6);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -6);

			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 30);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -30);

			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 25);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -25);
		} else if (bk == 70) {
			// bk 70 fires 64 type-8 bullets in eight groups k, 45 apart. Each group has eight
			// bullets whose fourth argument rises from 6 to 13 while the last value rises by 5
			// from 45k - 20; for k = 2, j = 3 that gives 9 and 85.
			for (int k = 0; k < 8; k++) {
				for (int j = 0; j < 8; j++) {
					bulletManager.addBullet(8, fDrawX, fDrawY, 6 + j, 45 * k - 20 + j * 5);
				}
			}
		} else if (bk == 110) {
			// bk 110 fires 30 type-5 bullets in five groups with base values 40, 16, -8, -32 and
			// -56. Each group has six bullets with fourth argument 8 to 13, each 2 lower than the
			// last, so the final bullet is at -66.
			for (int k = 0; k < 5; k++) {
				for (int j = 0; j < 6; j++) {
					bulletManager.addBullet(5, fDrawX, fDrawY, 8 + j, 40 - k * 24 - j * 2);
				}
			}
		}else if(bk >= 130){
			// isRun is written once bk is 130 or more; bk 111 to 129 fire nothing.
			isRun = true;
		}

	}

	public static void drawPatternSetE(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		// Type 4, direction 9 puts the centre at x + 2, y - 81 in either form.
		setPos(x, y, (byte) 4, (byte) 9);
		if (bk == 8) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, 45);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 42);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 48);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 39);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 51);
		} else if (bk == 16) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -3);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 3);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -6);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 6);
		} else if (bk == 24) {
			bulletManager.addBullet(1, fDrawX, fDrawY, 13, -45);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -42);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -48);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -39);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -51);
		} else if (bk > 50 && bk < 70) {
			// This rapid stream starts ten steps earlier than in A, on odd bk 51 to 69.
			if (bk % 2 == 1) {
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, -30);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, -10);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, 10);
				bulletManager.addBullet(2, fDrawX, fDrawY, 20, 30);
			}
		} else if (bk == 100) {
			// The type-3 triplets also start ten steps earlier than A's, running from bk 100 to
			// 142 with the same centre sequence.
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -36);
		} else if (bk == 102) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -36);
		} else if (bk == 105) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -16);
		} else if (bk == 107) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -16);
		} else if (bk == 110) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 4);
		} else if (bk == 112) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 4);
		} else if (bk == 115) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 16);
		} else if (bk == 117) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 16);
		} else if (bk == 120) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 36);
		} else if (bk == 122) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 36);
		} else if (bk == 125) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 16);
		} else if (bk == 127) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 16);
		} else if (bk == 130) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 4);
		} else if (bk == 132) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -4);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, 4);
		} else if (bk == 135) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -16);
		} else if (bk == 137) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -24);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -16);
		} else if (bk == 140) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -36);
		} else if (bk == 142) {
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -44);
			bulletManager.addBullet(3, fDrawX, fDrawY, 14, -36);
		} else if (bk > 175 && bk <= 180) {
			// This side sweep sets d = 1 to 5 over bk 176 to 180. It uses the type-4 side points,
			// which in the first form are x - 58 and x + 62, both at y + 19.
			int d = bk - 175;
			setPos(x, y, (byte) 4, (byte) 8);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 4, (byte) 7);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, d * 20);
		} else if (bk > 180 && bk <= 196) {
			// d = 185 - bk, which is 4 at bk 181, 0 at 185 and -11 at 196. bk 197 to 209 fire
			// nothing.
			int d = 185 - bk;
			setPos(x, y, (byte) 4, (byte) 8);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, -d * 20);
			setPos(x, y, (byte) 4, (byte) 7);
			bulletManager.addBullet(5, fDrawX, fDrawY, 20, d * 20);
		}else if(bk >= 210){
			isRun = true;
		}

	}

	public static void drawPatternSetF(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, size, (byte) 9);

		// Timing and shapes are the same as D, with every bullet type one higher: 2, 9 and 6.
		if (bk == 20) {

			bulletManager.addBullet(2, fDrawX, fDrawY, 10, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 12, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 11, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 11, -20);
		} else if (bk == 30) {

			bulletManager.addBullet(2, fDrawX, fDrawY, 12, 6);
			bulletManager.addBullet(2, fDrawX, fDrawY, 12, -6);

			bulletManager.addBullet(2, fDrawX, fDrawY, 12, 30);
			bulletManager.addBullet(2, fDrawX, fDrawY, 12, -30);

			bulletManager.addBullet(2, fDrawX, fDrawY, 12, 25);
			bulletManager.addBullet(2, fDrawX, fDrawY, 12, -25);
		} else if (bk == 70) {
			for (int k = 0; k < 8; k++) {
				for (int j = 0; j < 8; j++) {
					bulletManager.addBullet(9, fDrawX, fDrawY, 6 + j, 45 * k - 20 + j * 5);
				}
			}
		} else if (bk == 110) {
			for (int k = 0; k < 5; k++) {
				for (int j = 0; j < 6; j++) {
					bulletManager.addBullet(6, fDrawX, fDrawY, 8 + j, 40 - k * 24 - j * 2);
				}
			}
		}else if(bk >= 130){
			// Unlike D, this pattern sets isRun to false from bk 130.
			isRun = false;
		}

	}

	public static void drawPatternSetG(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, (byte) 1, (byte) 9);

		// bk 20 to 110 repeat D's four volleys exactly, fired from the type-1 centre point.
		if (bk == 20) {

			bulletManager.addBullet(1, fDrawX, fDrawY, 10, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 0);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, 20);
			bulletManager.addBullet(1, fDrawX, fDrawY, 11, -20);
		} else if (bk == 30) {

			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 6);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -6);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 30);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -30);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, 25);
			bulletManager.addBullet(1, fDrawX, fDrawY, 12, -25);
		} else if (bk == 70) {
			for (int k = 0; k < 8; k++) {
				for (int j = 0; j < 8; j++) {
					bulletManager.addBullet(8, fDrawX, fDrawY, 6 + j, 45 * k - 20 + j * 5);
				}
			}
		} else if (bk == 110) {
			for (int k = 0; k < 5; k++) {
				for (int j = 0; j < 6; j++) {
					bulletManager.addBullet(5, fDrawX, fDrawY, 8 + j, 40 - k * 24 - j * 2);
				}
			}
		} else {
			// frames is cleared only when bk equals 64 exactly. A step sequence that skips 64
			// keeps whatever an earlier pattern left in frames.
			if (bk == 64) {
				frames = 0;
			}
			// Six volleys fire at bk 150, 165, 180, 195, 210 and 225, each of five type-2 bullets
			// 3 apart. frames shifts each volley by -15 more than the last, so the one at bk 180
			// (frames 2) fires at 15, 12, 9, 6 and 3.
			if(bk >= 150 && bk <= 230 && bk % 15 == 0) {
				 for (int k = 0; k < 5; k++) {
					 bulletManager.addBullet(2, fDrawX, fDrawY, 10, 45 - k * 3 - frames * 15);
				}
				 // frames is counted after the volley, so it reads 6 after bk 225 and stays there
				 // until the next reset.
				 frames++;
			} else if (bk >= 240) {
				// bk 231 to 239 fire nothing before this line ends the pattern.
				isRun = false;
			}
		}
	}

	public static void drawPatternSetH(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, size, (byte) 9);

		// At bk 24, 30 and 36, six type-2 bullets fire at 50, 30, 10, -10, -30 and -50. At bk 27
		// and 33, five type-3 bullets fire from 40 to -40 in steps of 20, interleaving the two
		// fans.
		if (bk >= 24 && bk <= 36) {
			if (bk % 6 == 0) {
				for (int i = 0; i < 6; i++) {
					bulletManager.addBullet(2, fDrawX, fDrawY, 10, 50 - i * 20);
				}
			} else if (bk % 6 == 3) {
				for (int i = 0; i < 5; i++) {
					bulletManager.addBullet(3, fDrawX, fDrawY, 10, 40 - i * 20);
				}
			}
		} else {
			if(bk == 64) {
				frames = 0;
			}
			// bk 76, 78 and 80 each fire eight type-6 bullets, four from each side point. frames
			// 0, 1 and 2 shift them by 0, -4 and -8, so bk 80 gives 26, 6, -14 and -34 on both
			// sides.
			if (bk >= 76 && bk <= 80) {
				if (bk % 2 == 0) {
					for (int i = 0; i < 4; i++) {
						// setPos is called again inside the loop because the second call moves the
						// shared point to the other side before the next pass.
						setPos(x, y, size, (byte) 7);
						bulletManager.addBullet(6, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
						setPos(x, y, size, (byte) 8);
						bulletManager.addBullet(6, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
					}
					// frames ends at 3 after bk 80.
					frames++;
				}
			} else {
				if (bk >= 120 && bk < 136) {
					// bk 120 and 124 each fire a full 12-bullet type-3 ring, 0 to 330 by 30, from
					// the direction-7 point. bk 128 and 132 fire the same ring from the
					// direction-8 point.
					if ((bk % 8 == 0 || bk % 8 == 4) && bk < 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, size, (byte) 7);
							bulletManager.addBullet(3, fDrawX, fDrawY, 11, i * 30);
						}
					} else if ((bk % 8 == 0 || bk % 8 == 4) && bk >= 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, size, (byte) 8);
							bulletManager.addBullet(3, fDrawX, fDrawY, 11, i * 30);
						}
					}
				} else {
					if (bk == 170) {
						for (int i = 0; i < 8; i++) {
							
							// bk 170 fires eight type-9 bullets from the centre point at 10, 7, 4
							// and on down to -11.
							bulletManager.addBullet(9, fDrawX, fDrawY, 10, 10 - i * 3);
						}
					}else if (bk >= 180){
						// isRun is written from bk 180 on. bk 137 to 169 and 171 to 179 fire
						// nothing.
						isRun = true;
					}
				}
			}
		}
	}

	public static void drawPatternSetI(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		// Attack type 6 is fixed here, so in the first form the centre is x - 2, y + 68.
		setPos(x, y, (byte) 6, (byte) 9);

		// Up to bk 135 this pattern is H with the attack type fixed at 6.
		if (bk >= 24 && bk <= 36) {
			if (bk % 6 == 0) {
				for (int i = 0; i < 6; i++) {
					bulletManager.addBullet(2, fDrawX, fDrawY, 10, 50 - i * 20);
				}
			} else if (bk % 6 == 3) {
				for (int i = 0; i < 5; i++) {
					bulletManager.addBullet(3, fDrawX, fDrawY, 10, 40 - i * 20);
				}
			}
		} else {
			if(bk == 64) {
				frames = 0;
			}
			if (bk >= 76 && bk <= 80) {
				if (bk % 2 == 0) {
					for (int i = 0; i < 4; i++) {
						setPos(x, y, (byte) 6, (byte) 7);
						bulletManager.addBullet(6, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
						setPos(x, y, (byte) 6, (byte) 8);
						bulletManager.addBullet(6, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
					}
					frames++;
				}
			} else {
				if (bk >= 120 && bk < 136) {
					if ((bk % 8 == 0 || bk % 8 == 4) && bk < 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, (byte) 6, (byte) 7);
							bulletManager.addBullet(3, fDrawX, fDrawY, 11, i * 30);
						}
					} else if ((bk % 8 == 0 || bk % 8 == 4) && bk >= 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, (byte) 6, (byte) 8);
							bulletManager.addBullet(3, fDrawX, fDrawY, 11, i * 30);
						}
					}
				} else {
					// bk 170 to 190 fires on even values: eleven volleys, each of eight type-6
					// bullets from the centre. They come in pairs at ±45, ±35, ±25 and ±15, with
					// 14 as the fourth argument.
					if (bk >= 170 && bk <= 190) {
						if (bk % 2 == 0) { // 左右两路
							for (int i = 0; i < 4; i++) {
								bulletManager.addBullet(6, fDrawX, fDrawY, 14, -45 + i * 10);
								bulletManager.addBullet(6, fDrawX, fDrawY, 14, 45 - i * 10);
							}
						}
					} else {
						// Three spreads fire 30 steps apart. bk 230 fires eight bullets from 10
						// down to -11. bk 260 fires two groups, 30 to 9 and -10 to -31. bk 290
						// fires two groups, 50 to 29 and -30 to -51.
						if (bk == 230) {
							for (int i = 0; i < 8; i++) {
								
								bulletManager.addBullet(9, fDrawX, fDrawY, 10, 10 - i * 3);
							}
						} else if (bk == 260) {
							for (int i = 0; i < 8; i++) {
								
								bulletManager.addBullet(9, fDrawX, fDrawY, 10, 30 - i * 3);
								
								bulletManager.addBullet(9, fDrawX, fDrawY, 10, -10 - i * 3);
							}
						} else if (bk == 290) {
							for (int i = 0; i < 8; i++) {
								
								bulletManager.addBullet(9, fDrawX, fDrawY, 10, 50 - i * 3);
								
								bulletManager.addBullet(9, fDrawX, fDrawY, 10, -30 - i * 3);
							}
						} else if (bk >= 300) {
							// This ends the pattern from bk 300; the steps between the spreads
							// fire nothing.
							isRun = false;
						}
					}
				}
			}
		}
	}

	public static void drawPatternSetJ(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, size, (byte) 9);

		// This uses H's timing, with bullet types 3, 4, 7, 4 and 10 in place of 2, 3, 6, 3 and 9.
		// It sets isRun to false from bk 180 rather than true.
		if (bk >= 24 && bk <= 36) {
			if (bk % 6 == 0) {
				for (int i = 0; i < 6; i++) {
					bulletManager.addBullet(3, fDrawX, fDrawY, 10, 50 - i * 20);
				}
			} else if (bk % 6 == 3) {
				for (int i = 0; i < 5; i++) {
					bulletManager.addBullet(4, fDrawX, fDrawY, 10, 40 - i * 20);
				}
			}
		} else {
			if(bk == 64) {
				frames = 0;
			}
			if (bk >= 76 && bk <= 80) {
				if (bk % 2 == 0) {
					for (int i = 0; i < 4; i++) {
						setPos(x, y, size, (byte) 7);
						bulletManager.addBullet(7, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
						setPos(x, y, size, (byte) 8);
						bulletManager.addBullet(7, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);					
					}
					frames++;
				}
			} else {
				if (bk >= 120 && bk < 136) {
					if ((bk % 8 == 0 || bk % 8 == 4) && bk < 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, size, (byte) 7);
							bulletManager.addBullet(4, fDrawX, fDrawY, 11, i * 30);
						}
					} else if ((bk % 8 == 0 || bk % 8 == 4) && bk >= 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, size, (byte) 8);
							bulletManager.addBullet(4, fDrawX, fDrawY, 11, i * 30);
						}
					}
				} else {
					if (bk == 170) {
						for (int i = 0; i < 8; i++) {
							
							bulletManager.addBullet(10, fDrawX, fDrawY, 10, 10 - i * 3);
						}
					}else if (bk >= 180){
						isRun = false;
					}
				}
			}
		}
	}

	public static void drawPatternSetK(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, (byte) 6, (byte) 9);

		// This uses I's timing, with bullet types 3, 4, 7, 4, 7 and 10 in place of 2, 3, 6, 3, 6
		// and 9. It sets isRun to true from bk 300.
		if (bk >= 24 && bk <= 36) {
			if (bk % 6 == 0) {
				for (int i = 0; i < 6; i++) {
					bulletManager.addBullet(3, fDrawX, fDrawY, 10, 50 - i * 20);
				}
			} else if (bk % 6 == 3) {
				for (int i = 0; i < 5; i++) {
					bulletManager.addBullet(4, fDrawX, fDrawY, 10, 40 - i * 20);
				}
			}
		} else {
			if(bk == 64) {
				frames = 0;
			}
			if (bk >= 76 && bk <= 80) {
				if (bk % 2 == 0) {
					for (int i = 0; i < 4; i++) {
						setPos(x, y, (byte) 6, (byte) 7);
						bulletManager.addBullet(7, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
						setPos(x, y, (byte) 6, (byte) 8);
						bulletManager.addBullet(7, fDrawX, fDrawY, 11, 30 - i * 20 + 4 - frames  * 4);
					}
					frames++;
				}
			} else {
				if (bk >= 120 && bk < 136) {
					if ((bk % 8 == 0 || bk % 8 == 4) && bk < 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, (byte) 6, (byte) 7);
							bulletManager.addBullet(4, fDrawX, fDrawY, 11, i * 30);
						}
					} else if ((bk % 8 == 0 || bk % 8 == 4) && bk >= 128) {
						for (int i = 0; i < 12; i++) {
							setPos(x, y, (byte) 6, (byte) 8);
							bulletManager.addBullet(4, fDrawX, fDrawY, 11, i * 30);
						}
					}
				} else {
					if (bk >= 170 && bk <= 190) {
						if (bk % 2 == 0) { // 左右两路
							for (int i = 0; i < 4; i++) {
								bulletManager.addBullet(7, fDrawX, fDrawY, 14, -45 + i * 10);

								bulletManager.addBullet(7, fDrawX, fDrawY, 14, 45 - i * 10);
							}
						}
					} else {
						if (bk == 230) {
							for (int i = 0; i < 8; i++) {

								bulletManager.addBullet(10, fDrawX, fDrawY, 10, 10 - i * 3);
							}
						} else if (bk == 260) {
							for (int i = 0; i < 8; i++) {

								bulletManager.addBullet(10, fDrawX, fDrawY, 10, 30 - i * 3);

								bulletManager.addBullet(10, fDrawX, fDrawY, 10, -10 - i * 3);
							}
						} else if (bk == 290) {
							for (int i = 0; i < 8; i++) {

								bulletManager.addBullet(10, fDrawX, fDrawY, 10, 50 - i * 3);

								bulletManager.addBullet(10, fDrawX, fDrawY, 10, -30 - i * 3);
							}
						} else if (bk >= 300) {
							isRun = true;
						}
					}
				}
			}
		}
	}
	
	public static void drawPatternSetL(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, size, (byte) 9);
		
		// bk 20, 24, 28, 32 and 36 each fire an 18-bullet type-10 ring, 20 apart. frames adds 3 to
		// the fourth argument and rotates the ring by 20 per ring. If frames was 0 at bk 20, the
		// ring at bk 28 (frames 2) has 14 and starts at 40.
		if (bk >= 20 && bk <= 36) {
			if(bk % 4 == 0) {
				for (int i = 0; i < 18; i++) {
					bulletManager.addBullet(10, fDrawX, fDrawY, 8 + frames * 3, i * 20 + frames * 20);
				}
				frames++;
			}
			// This check comes after the increment, so the last ring still uses frames 4. frames
			// then ends at 0 instead of 5.
			if(bk == 36) {
				frames = 0;
			}
		} else if (bk >= 70 && bk <= 90) {
			// Every bk from 70 to 90 (21 volleys) fires eight type-2 bullets with 16 as the fourth
			// argument. Four leave the direction-7 point at 0 to -60 and four leave the
			// direction-8 point at 0 to 60.
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -60);
			
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 60);
		} else if (bk >= 130 && bk <= 170) {
			// Three fans fire at bk 130, 150 and 170, each firing one pair per i. The fourth
			// argument grows by the float 1.2 per pair from 8, reaching 24.8 for the 15th pair at
			// bk 130. The value narrows by 4 per pair from 75, 45 or 15.
			if(bk == 130) {
				for (int i = 0; i < 15; i++) {
					setPos(x, y, size, (byte) 7);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, 75 - i * 4);
					setPos(x, y, size, (byte) 8);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, -75 + i * 4);
				}
			} else if(bk == 150) {
				for (int i = 0; i < 8; i++) {
					setPos(x, y, size, (byte) 7);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, 45 - i * 4);
					setPos(x, y, size, (byte) 8);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, -45 + i * 4);
				}
			} else if(bk == 170) {
				for (int i = 0; i < 8; i++) {
					setPos(x, y, size, (byte) 7);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, 15 - i * 4);
					setPos(x, y, size, (byte) 8);
					bulletManager.addBullet(1, fDrawX, fDrawY, 8 + i * 1.2f, -15 + i * 4);
				}
			}
		} else if (bk >= 200 && bk <= 220) {
			// Every bk from 200 to 220 fires type-9 bullets at 45, 15, -15 and -45 from both side
			// points.
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -45);
			
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -45);
		} else if (bk >= 230){
			// This ends the pattern from bk 230; bk 221 to 229 fire nothing.
			isRun = false;
		}

	}
	
	public static void drawPatternSetM(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		// Attack type 3 is fixed here, so in the first form the centre is x, y + 86 and the sides
		// are x ± 79 at y + 52.
		setPos(x, y, (byte) 3, (byte) 9);
		
		// The ring and side-stream phases match L. The fan phase is left out, and the ±45, ±15
		// stream runs at bk 110 to 130.
		if (bk >= 20 && bk <= 36) {
			if(bk % 4 == 0) {
				for (int i = 0; i < 18; i++) {
					bulletManager.addBullet(10, fDrawX, fDrawY, 8 + frames * 3, i * 20 + frames * 20);
				}
				frames++;
			}
			if(bk == 36) {
				frames = 0;
			}
		} else if (bk >= 70 && bk <= 90) {
			setPos(x, y, (byte) 3, (byte) 7);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, -60);
			
			setPos(x, y, (byte) 3, (byte) 8);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 20);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 40);
			bulletManager.addBullet(2, fDrawX, fDrawY, 16, 60);
		} else if (bk >= 110 && bk <= 130) {		
			setPos(x, y, (byte) 3, (byte) 7);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -45);
			
			setPos(x, y, (byte) 3, (byte) 8);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(9, fDrawX, fDrawY, 14, -45);
		} else if (bk >= 140) {
			isRun = true;
		}

	}
	
	public static void drawPatternSetN(BulletManager bulletManager, int bk,
			float x, float y, byte size) {
		fDrawX = x;
		fDrawY = y;
		// The timing is the same as M, with types 11, 3 and 10 and the attack type taken from
		// size. isRun is set to false from bk 140.
		setPos(x, y, size, (byte) 9);
		
		if (bk >= 20 && bk <= 36) {
			if(bk % 4 == 0) {
				for (int i = 0; i < 18; i++) {
					bulletManager.addBullet(11, fDrawX, fDrawY, 8 + frames * 3, i * 20 + frames * 20);
				}
				frames++;
			}
			if(bk == 36) {
				frames = 0;
			}
		} else if (bk >= 70 && bk <= 90) {
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, -20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, -40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, -60);
			
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, 0);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, 20);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, 40);
			bulletManager.addBullet(3, fDrawX, fDrawY, 16, 60);
		} else if (bk >= 110 && bk <= 130) {		
			setPos(x, y, size, (byte) 7);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, -45);
			
			setPos(x, y, size, (byte) 8);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, 45);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, 15);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, -15);
			bulletManager.addBullet(10, fDrawX, fDrawY, 14, -45);
		} else if (bk >= 140) {
			isRun = false;
		}

	}


	public static void drawPatternSetO(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		// Attack type 5 is fixed here, so the centre is x, y + 81, or y + 129 in the second form.
		// The sides are at x ± 56, y + 54.
		setPos(x, y, (byte) 5, (byte) 9);
		if (bk >= 20 && bk <= 60) {
			// Even bk from 20 to 60 give 21 volleys. Each volley fires five type-5 bullets from
			// each side point at -60, -30, 0, 30 and 60, with 16 as the fourth argument.
			if(bk % 2 == 0) {
				for(int i = 0;i < 5;i++) {
					setPos(x, y, (byte) 5, (byte) 7);
					bulletManager.addBullet(5, fDrawX, fDrawY, 16, -60 + i * 30);
					setPos(x, y, (byte) 5, (byte) 8);
					bulletManager.addBullet(5, fDrawX, fDrawY, 16, -60 + i * 30);
				}
			}
		} else if (bk >= 100 && bk <= 120) {
			// bk 100, 110 and 120 each fire an 18-bullet type-4 ring, 0 to 340 by 20, from each
			// side point, so 36 bullets per ring step.
			if( bk % 10 == 0) {
				for(int i = 0;i < 18;i++) {
					setPos(x, y, (byte) 5, (byte) 7);
					bulletManager.addBullet(4, fDrawX, fDrawY, 12, i * 20);
					setPos(x, y, (byte) 5, (byte) 8);
					bulletManager.addBullet(4, fDrawX, fDrawY, 12, i * 20);
				}
			}
		} else if (bk >= 140 && bk <= 170) {
			// bk 144, 146 and 148 fire nine type-3 bullets from 20 to -20 by 5. No setPos runs in
			// this branch, so they leave from the centre point set at the top of the call.
			if(bk >= 144 && bk <= 148 && bk % 2 == 0) {
				for(int i = 0;i < 9;i++) {
					bulletManager.addBullet(3, fDrawX, fDrawY, 16, 20 - i * 5);
				}
			} else if(bk >= 160 && bk <= 170 && bk % 3 == 0){
				for(int i = 0;i < 6;i++) {
					setPos(x, y, (byte) 5, (byte) 7);
					bulletManager.addBullet(8, fDrawX, fDrawY, 12, 90 - i * 30);
					setPos(x, y, (byte) 5, (byte) 8);
					bulletManager.addBullet(8, fDrawX, fDrawY, 12, 90 - i * 30);
				}
			}
		} else if (bk >= 170) {
			// bk 170 is taken by the branch above, so this runs from bk 171.
			isRun = false;
		}
		
		
	}

	// 攻击+扩散 大圈
	
	public static void drawPatternSetP(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		// Type 4 places the centre at x + 2, y - 81 in either form.
		setPos(x, y, (byte) 4, (byte) 9);
		
		// The volleys at bk 20 and 30 match D's, using type 6.
		if (bk == 20) {

			bulletManager.addBullet(6, fDrawX, fDrawY, 10, 0);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, 0);
			bulletManager.addBullet(6, fDrawX, fDrawY, 11, 20);
			bulletManager.addBullet(6, fDrawX, fDrawY, 11, -20);
		} else if (bk == 30) {

			bulletManager.addBullet(6, fDrawX, fDrawY, 12, 6);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, -6);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, 30);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, -30);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, 25);
			bulletManager.addBullet(6, fDrawX, fDrawY, 12, -25);
		} else if (bk == 70) {
			// bk 70 fires 48 type-5 bullets in eight groups 45 apart. Each group has six bullets
			// with fourth argument 6 to 11 and the value rising by 10, so group k = 1 spans 45 to
			// 95.
			for (int k = 0; k < 8; k++) {
				for (int j = 0; j < 6; j++) {
					bulletManager.addBullet(5, fDrawX, fDrawY, 6 + j, 45 * k + j * 10);
				}
			}
		} else if (bk == 110) {
			for (int k = 0; k < 5; k++) {
				for (int j = 0; j < 4; j++) {
					// This volley alone fires 55 further along y, added at the call without
					// changing fDrawY. It has 20 bullets in five groups with base values 40, 20,
					// 0, -20 and -40, each bullet 2 lower than the last.
					bulletManager.addBullet(9, fDrawX, fDrawY + 55, 8 + j, 40 - k * 20 - j * 2);
				}
			}
		} else if (bk >= 120) {
			// isRun is written from bk 120; bk 111 to 119 fire nothing.
			isRun = true;
		}
	}


	// 扩散+攻击 大圈 与P类似
	public static void drawPatternSetQ(BulletManager bulletManager, int bk,
			float x, float y) {
		fDrawX = x;
		fDrawY = y;
		setPos(x, y, (byte) 4, (byte) 9);
		
		// This follows P's steps with types 7, 6 and 10. The bk 110 volley fires from fDrawY
		// itself without P's 55 offset, and isRun is set to false from bk 120.
		if (bk == 20) {

			bulletManager.addBullet(7, fDrawX, fDrawY, 10, 0);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, 0);
			bulletManager.addBullet(7, fDrawX, fDrawY, 11, 20);
			bulletManager.addBullet(7, fDrawX, fDrawY, 11, -20);
		} else if (bk == 30) {

			bulletManager.addBullet(7, fDrawX, fDrawY, 12, 6);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, -6);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, 30);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, -30);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, 25);
			bulletManager.addBullet(7, fDrawX, fDrawY, 12, -25);
		} else if (bk == 70) {
			for (int k = 0; k < 8; k++) {
				for (int j = 0; j < 6; j++) {
					bulletManager.addBullet(6, fDrawX, fDrawY, 6 + j, 45 * k + j * 10);
				}
			}
		} else if (bk == 110) {
			for (int k = 0; k < 5; k++) {
				for (int j = 0; j < 4; j++) {
					bulletManager.addBullet(10, fDrawX, fDrawY, 8 + j, 40 - k * 20 - j * 2);
				}
			}
		} else if (bk >= 120) {
			isRun = false;
		}
	}

}
