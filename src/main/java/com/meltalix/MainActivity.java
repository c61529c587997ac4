/*
 * Android entry point. onCreate keeps the instance and application context in statics, goes full
 * screen with no title, records the display size and sets a new GameView as the only content.
 * onKeyDown lets GameView claim keys first, and onDestroy clears GameView.running. loadStartupInfo
 * reads the app's version name through the stored instance.
 */
package com.meltalix;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * The activity Android starts. It sets the statics the scenes read, shows one GameView full
 * screen, hands the Back key to it, and stops the game loop when it finishes.
 */
public class MainActivity extends Activity
{
	public static MainActivity instance;
	public static Context appContext;
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static boolean tutorialEnabled = true;  //新手引导
	public static boolean gcEnabled = true;
	public static boolean reducedRewards = false;
	public static boolean fixedSchedule = false;   //敌人类型取自关卡文件
	public static String startupInfo;

	GameView view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		instance = this;
		appContext = getApplicationContext();
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The real pixel size replaces the 480-by-800 defaults.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// running is set before the GameView is created; onDestroy and PauseScene clear it.
		GameView.running = true;
		view = new GameView(this);
		setContentView(view);
	}

	// 版本信息，加载时读取
	public static String loadStartupInfo()
	{
		try
		{
			// This needs onCreate to have set instance; if the package isn't found, an empty
			// string comes back.
			return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
		}catch (PackageManager.NameNotFoundException e)
		{
			return "";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys GameView doesn't claim go to the normal Activity handling.
		if (view != null && view.handleBackKey(keyCode)) { return true; }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		GameView.running = false;
		super.onDestroy();
	}
}
