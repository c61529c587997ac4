/*
 * Draws the in-game overlay each frame from GameEngine's static score, lives, bombs and gold, the
 * three button images, and a boss health bar when bossUp is true. The image positions line up with
 * the areas GameEngine.button tests. GameEngine.start assigns notices to the view's TipPopup.
 */
package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Score, lives, bombs, gold, the three buttons and the boss bar; notices open TipPopup over the
 * game.
 */
public class Hud
{
	public TipPopup notices;

	public GameView view;
	Bitmap menuButton;
	Bitmap bombButton;
	Bitmap skillButton;
	/**
	 * Both paints are made once; draw sets colour and alignment on text at its start, because the
	 * centre alignment set later would otherwise carry into the next frame.
	 */
	Paint text = new Paint();
	Paint bar = new Paint();

	public Hud(GameView view)
	{
		this.view = view;
		text.setAntiAlias(true);
		text.setTextSize(20);
		text.setFakeBoldText(true);
	}

	public void load(Resources res)
	{
		menuButton = BitmapFactory.decodeResource(res, R.drawable.game_btn_menu);
		bombButton = BitmapFactory.decodeResource(res, R.drawable.game_btn_bomb);
		skillButton = BitmapFactory.decodeResource(res, R.drawable.game_btn_skill);
	}

	public void draw(Canvas canvas, Paint paint, boolean bossUp)
	{
		text.setColor(Color.WHITE);
		text.setTextAlign(Paint.Align.LEFT);
		canvas.drawText("SCORE " + GameEngine.score, 10, 28, text);
		canvas.drawText("LIFE " + GameEngine.lifeCount + "  BOMB " + GameEngine.bombCount, 10, 54, text);
		canvas.drawText("GOLD " + GameEngine.coins, 10, 80, text);
		// 右上菜单 (450,20)，左下炸弹 (50,750)，右下技能 (400,750)
		canvas.drawBitmap(menuButton, 398, 2, paint);
		canvas.drawBitmap(bombButton, 2, 710, paint);
		canvas.drawBitmap(skillButton, 360, 710, paint);
		text.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("x" + GameEngine.bombCount, 50, 705, text);
		if (bossUp)
		{
			// BOSS血条：第一条红色，第二条紫色
			float w = 300f * Math.max(0, GameEngine.bossHealth) / Math.max(1, GameEngine.bossMaxHealth);
			bar.setColor(0xff404040);
			canvas.drawRect(90, 96, 390, 112, bar);
			bar.setColor(GameEngine.bossStage == 1 ? 0xffe03030 : 0xffa030e0);
			canvas.drawRect(90, 96, 90 + w, 112, bar);
			// The label reads the stage out of 2, for example "BOSS 1/2".
			canvas.drawText("BOSS " + GameEngine.bossStage + "/2", 240, 132, text);
		}
	}
}
