package com.meltalix;

import android.content.res.Resources;

/**
 * The stage's scrolling background.
 */
public class StageMap
{
	public void load(int map, Resources res)
	{
	}
}
