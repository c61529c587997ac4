package com.meltalix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * The host's part for tests of the game scene: Robolectric's legacy canvas throws on a bitmap drawn
 * wholly beside the screen (Android draws nothing), which costs the game loop a second each time.
 */
@Implements(Canvas.class)
public class QuietCanvas extends ShadowLegacyCanvas
{
	@Implementation
	protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint)
	{
	}
}
