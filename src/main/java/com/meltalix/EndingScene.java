/*
 * Draws the ending summary with the final score and returns home on a tap. The bitmaps and text
 * paint are built on the first draw. GameView sets status to 1 to allow the tap; touchDown() then
 * moves it to 2, switches the music and shows the home screen.
 */
package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lbgame.shenlei.R;

/**
 * Ending, state 30: shown after the last stage; a tap goes home.
 */
public class EndingScene
{
	public GameView view;
	public int status;

	Bitmap background, title;
	Paint textPaint;

	public EndingScene(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
	{
		// background is decoded last and acts as the loaded flag for the title and paint.
		if (background == null)
		{
			title = BitmapFactory.decodeResource(view.resources, R.drawable.end_title);
			textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setColor(0xffffffff);
			textPaint.setTextSize(28);
			textPaint.setTextAlign(Paint.Align.CENTER);
			background = BitmapFactory.decodeResource(view.resources, R.drawable.end_bg);
		}
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(title, 60, 250, paint);
		canvas.drawText("ALL 12 STAGES CLEAR", 240, 420, textPaint);
		canvas.drawText("SCORE " + GameEngine.score, 240, 470, textPaint);
		canvas.drawText("TAP TO GO HOME", 240, 700, textPaint);
	}

	// GameView 把 status 从 0 变 1 之后才接受点击
	public void touchDown(float x, float y)
	{
		if (status != 1) { return; }
		// Setting status to 2 first means any later touchDown returns at once, so the home
		// transition runs only once.
		status = 2;
		GameView.switchMusic(GameView.gameMusic, GameView.bossMusic, GameView.menuMusic);
		// The home menu index is reset and the home bitmaps reloaded before home is shown.
		HomeScene.menuIndex = 0;
		view.homeScene.reload(view.resources);
		view.homeScene.show();
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}
}
