package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lbgame.shenlei.R;

/**
 * Bomb and skill cut-in, state 29, over the game. GameView moves its fields: mode 1 (skill) shrinks
 * the hero's portrait by scale, then a streak climbs from the hero as distance closes; mode 2 (bomb)
 * grows the blast by scale while the flash follows distance.
 */
public class CutScene
{
	static final int SKILL_DISTANCE = 300;
	static final int BOMB_DISTANCE = 240;

	public GameView view;
	public int mode;
	public int step;
	public float scale;
	public int distance;
	Bitmap hero;
	Bitmap bomb;
	Paint fill = new Paint();

	public CutScene(GameView view)
	{
		this.view = view;
	}

	// 技能（mode 1）或炸弹（mode 2），GameView 在状态 29 推进
	public void start(int mode)
	{
		this.mode = mode;
		step = 0;
		scale = mode == 1 ? 1.0f : 0.4f;
		distance = mode == 1 ? SKILL_DISTANCE : BOMB_DISTANCE;
		view.state = 29;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		if (hero == null)
		{
			hero = BitmapFactory.decodeResource(view.resources, R.drawable.cut_hero);
			bomb = BitmapFactory.decodeResource(view.resources, R.drawable.cut_bomb);
		}
		view.gameScene.draw(canvas, paint);
		if (mode == 1)
		{
			canvas.drawColor(0x80000000);
			if (step == 0)
			{
				drawCentered(canvas, hero, 240, 400, paint);
			} else
			{
				// 光束：长度随 distance，宽度随 scale
				float len = (SKILL_DISTANCE - Math.max(0, distance)) * 800f / SKILL_DISTANCE;
				float w = 10 * scale;
				fill.setColor(0xc0fff080);
				canvas.drawRect(BattleData.x - w, BattleData.y - len, BattleData.x + w, BattleData.y, fill);
			}
		} else
		{
			fill.setColor(0xffffffff);
			fill.setAlpha((BOMB_DISTANCE - Math.max(0, distance)) * 200 / BOMB_DISTANCE);
			canvas.drawRect(0, 0, 480, 800, fill);
			drawCentered(canvas, bomb, 240, 400, paint);
		}
	}

	void drawCentered(Canvas canvas, Bitmap b, float cx, float cy, Paint paint)
	{
		float w = b.getWidth() * scale / 2;
		float h = b.getHeight() * scale / 2;
		canvas.drawBitmap(b, null, new RectF(cx - w, cy - h, cx + w, cy + h), paint);
	}
}
