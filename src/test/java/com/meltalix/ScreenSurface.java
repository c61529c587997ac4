package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part: Robolectric's SurfaceHolder hands out no canvas, so this one draws into a
 * Bitmap of the screen's size and counts the frames posted.
 */
@Implements(SurfaceView.class)
public class ScreenSurface extends ShadowSurfaceView
{
	static final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder()
	{
		return holder;
	}

	static class Holder extends ShadowSurfaceView.FakeSurfaceHolder
	{
		Bitmap screen;
		Bitmap shown;
		volatile int frames;
		// Like Android's, a surface its thread still holds hands out no canvas to that thread.
		Thread owner;
		volatile boolean failNextDraw;

		@Override
		public synchronized Canvas lockCanvas()
		{
			if (owner == Thread.currentThread()) { return null; }
			owner = Thread.currentThread();
			if (screen == null) { screen = Bitmap.createBitmap(MainActivity.screenWidth, MainActivity.screenHeight, Bitmap.Config.ARGB_8888); }
			if (failNextDraw)
			{
				failNextDraw = false;
				return new Canvas(screen)
				{
					@Override
					public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint)
					{
						throw new IllegalStateException("drawing failed");
					}
				};
			}
			return new Canvas(screen);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas)
		{
			if (owner == Thread.currentThread()) { owner = null; }
			if (shown == null) { shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888); }
			new Canvas(shown).drawBitmap(screen, 0, 0, null);
			frames++;
		}

		// 最后一帧的副本
		synchronized Bitmap lastFrame()
		{
			return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
