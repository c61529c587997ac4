/*
 * Matrix-based helpers that draw a bitmap mirrored, scaled about a pivot or rotated about a pivot,
 * plus a reader that turns an asset text file into an int array. Each drawing call builds its own
 * Matrix, so the helpers keep no state between calls.
 */
package com.meltalix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Static drawing helpers and the stage-file reader.
 */
public final class BitmapDrawer
{
	// 左右翻转的副本
	public static Bitmap transform(Bitmap bitmap)
	{
		Matrix m = new Matrix();
		// A scale of -1 on x flips the image; createBitmap applies the matrix with filtering and
		// returns a new mirrored bitmap.
		m.setScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	// 以 (px,py) 为支点缩放后画在 (x,y)
	public static void drawScaled(Canvas canvas, Bitmap bitmap, float x, float y, float px, float py, float sx, float sy, Paint paint)
	{
		Matrix m = new Matrix();
		m.setScale(sx, sy, px, py);
		// Scales about (px, py) in bitmap coordinates first, then moves the result by (x, y).
		m.postTranslate(x, y);
		canvas.drawBitmap(bitmap, m, paint);
	}

	// 水平镜像画在 (x,y)
	public static void drawMirrored(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint)
	{
		Matrix m = new Matrix();
		m.setScale(-1, 1);
		// After the flip the image spans -width..0, so translating by x + width puts its left edge
		// back at x.
		m.postTranslate(x + bitmap.getWidth(), y);
		canvas.drawBitmap(bitmap, m, paint);
	}

	// 旋转 angle 度，图中 (px,py) 落在 (x,y)
	public static void drawRotated(Canvas canvas, Bitmap bitmap, float x, float y, float angle, float px, float py, Paint paint)
	{
		Matrix m = new Matrix();
		m.setRotate(angle, px, py);
		// Rotation about (px, py) leaves that point fixed; the translation by (x - px, y - py)
		// then carries it to (x, y).
		m.postTranslate(x - px, y - py);
		canvas.drawBitmap(bitmap, m, paint);
	}

	// assets 中以空白或逗号分隔的整数
	public static int[] loadInts(String name, Context context)
	{
		ArrayList<Integer> list = new ArrayList<Integer>();
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(name)));
			String line;
			while ((line = in.readLine()) != null)
			{
				// Splits on runs of whitespace or commas. A leading separator yields an empty
				// first token, which the length check skips; for example, " 1, 2" gives [1, 2].
				for (String s : line.split("[\\s,]+"))
				{
					if (s.length() > 0) { list.add(Integer.parseInt(s)); }
				}
			}
			in.close();
		}catch (IOException e)
		{
			e.printStackTrace();
		}
		int[] values = new int[list.size()];
		for (int i = 0; i < values.length; i++) { values[i] = list.get(i); }
		return values;
	}
}
