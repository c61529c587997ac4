package com.meltalix;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Boss mode, state 14: pick a boss and a tier.
 */
public class BossScene
{
	public GameView view;
	public static int bossId = 101;
	public static int stageIndex;
	public static int[] clearFlags = new int[12];
	public int phase;

	public BossScene(GameView view)
	{
		this.view = view;
	}

	public void draw(Canvas canvas, Paint paint)
	{
	}

	public void update()
	{
	}

	public void touchDown(float x, float y)
	{
	}

	public void touchUp(float x, float y)
	{
	}

	public void touchMove(float x, float y)
	{
	}

	public void loadResources(Resources res)
	{
	}

	public void prepare()
	{
	}

	public void start()
	{
	}
}
