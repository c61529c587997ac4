/*
 * Moves the player's ship toward the last touch point, clamped to the screen, and every second
 * update fires a row of shots into the engine's shot list, one more than its fire level. reset
 * starts a run and applies the bought power level through upgrade. grace counts down frames of
 * immunity, which draw shows as blinking.
 */
package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The player's fighter: it follows the finger and fires by itself.
 */
public class Hero
{
	static final int MAX_LEVEL = 5;

	public boolean busy;
	public float x;
	public float y;
	public float targetX;
	public float targetY;
	public int level;     //火力等级，决定每次发射的弹数
	public int grace;     //被击中后的无敌帧
	int fireTimer;
	Bitmap bitmap;

	// 新一局：回到底部中间
	public void reset()
	{
		x = targetX = 240;
		y = targetY = 680;
		grace = 0;
		fireTimer = 0;
		busy = false;
		level = 1;
		upgrade();
	}

	// 应用 powerLevel
	public void upgrade()
	{
		// This only ever raises level: powerLevel 7 gives 5, and powerLevel 0 leaves level at 1.
		if (GameEngine.powerLevel > level) { level = Math.min(GameEngine.powerLevel, MAX_LEVEL); }
	}

	public void moveTo(float tx, float ty)
	{
		// Targets are held to x 24..456 and y 40..770.
		targetX = Math.max(24, Math.min(456, tx));
		targetY = Math.max(40, Math.min(770, ty));
	}

	public void update(GameEngine engine)
	{
		// 每帧最多移动 40
		x += Math.max(-40, Math.min(40, targetX - x));
		// A target 100 away is reached in three frames: 40, 40, then 20.
		y += Math.max(-40, Math.min(40, targetY - y));
		if (grace > 0) { grace--; }
		fireTimer++;
		// fireTimer reaches 2 on every second update.
		if (fireTimer >= 2)
		{
			fireTimer = 0;
			// level+1 发并排，每发 attackScale*3
			int n = level + 1;
			for (int i = 0; i < n; i++)
			{
				// At level 2, n is 3 and the offsets are -14, 0 and +14 around x; shots start 30
				// above the hero.
				engine.mapData.add(new Bullet(level, this, x + (i - (n - 1) / 2f) * 14, y - 30, GameEngine.attackScale * 3));
			}
		}
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// 无敌时闪烁
		if (grace % 4 < 2)
		{
			canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
		}
	}
}
