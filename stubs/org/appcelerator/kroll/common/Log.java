package org.appcelerator.kroll.common;

/**
 * Stand-in for Titanium's Log: writes to Android's log.
 */
public class Log
{
	public static final int DEBUG_MODE = 1;

	public static void d(String tag, String msg)
	{
		android.util.Log.d(tag, msg);
	}

	/**
	 * A message in DEBUG_MODE is written only while TiConfig.LOGD is on.
	 */
	public static void d(String tag, String msg, int mode)
	{
		if (mode != DEBUG_MODE || TiConfig.LOGD) {
			d(tag, msg);
		}
	}

	public static void e(String tag, String msg)
	{
		android.util.Log.e(tag, msg);
	}
}
