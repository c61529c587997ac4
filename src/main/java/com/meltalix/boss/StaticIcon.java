/*
 * Displays one fixed bitmap at (176, 111) as an EnemyBase that never fires and never takes damage,
 * because checkHit always returns false and update does nothing.
 */
package com.meltalix.boss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.meltalix.BulletManager;
import com.meltalix.GameEngine;

public final class StaticIcon extends EnemyBase
{
	Bitmap bitmap;

	public StaticIcon(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		x = 176F;
		y = 111F;
	}

	@Override
	public final void draw(Canvas canvas, Paint paint)
	{
		// Drawn in screen coordinates, not shifted by scrollX like the turrets.
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	@Override
	public final boolean checkHit(float hitX, float hitY, float damage, GameEngine engine)
	{
		return false;
	}

	@Override
	public final void update(BulletManager bulletmanager)
	{
	}
}
