package com.meltalix;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launches MainActivity and feeds it the input file, one action a line: wait N (frames), tap X Y,
 * down/move/up X Y, back, dialog ok|cancel (a button of the open dialog), shot NAME (the screen as
 * NAME.png), state. Prints the state after each line, and the text of a Toast shown since the
 * line before. Not a test: StartLauncher runs it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends GameTestBase
{
	@Test
	public void run() throws Exception
	{
		File out = new File(System.getProperty("out", "target/shots"));
		out.mkdirs();
		Toast toast = null;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("input"))))
		{
			String[] w = line.trim().split("\\s+");
			switch (w[0])
			{
				case "wait": waitFrames(Integer.parseInt(w[1])); break;
				case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); waitFrames(1); break;
				case "down": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "move": touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "up": touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "back": back(); waitFrames(1); break;
				case "dialog":
					// 点对话框的按钮：ok 或 cancel
					ShadowAlertDialog.getLatestAlertDialog().getButton(w[1].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
					idle(0);
					waitFrames(1);
					break;
				case "shot":
				{
					Bitmap screen = ScreenSurface.holder.lastFrame();
					try (FileOutputStream f = new FileOutputStream(new File(out, w[1] + ".png")))
					{
						screen.compress(Bitmap.CompressFormat.PNG, 100, f);
					}
				} break;
				case "state": break;
				default: continue;
			}
			// Toasts are not drawn on the SurfaceView: print a new one's text
			String shown = ShadowToast.getLatestToast() != toast ? "  toast: " + ShadowToast.getTextOfLatestToast() : "";
			toast = ShadowToast.getLatestToast();
			System.out.println(line.trim() + " -> state " + view.state + shown);
		}
	}
}
