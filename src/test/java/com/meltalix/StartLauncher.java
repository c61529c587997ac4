package com.meltalix;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app under Robolectric (StartRun) and exits when the input file is done.
 * mvn -q test-compile exec:exec@start -Dinput=FILE -Dout=DIR
 */
public class StartLauncher
{
	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(StartRun.class);
		for (Failure f : result.getFailures()) { System.out.println(f.getTrace()); }
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
