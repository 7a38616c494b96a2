package org.appcelerator.kroll;

import android.content.Context;

/**
 * Stand-in for Titanium's KrollRuntime: the runtime that the app starts, which runs its scripts.
 */
public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	/**
	 * Runs the script's source and returns its last value.
	 */
	public abstract Object runModule(String source, String filename);
}
