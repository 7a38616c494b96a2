package org.appcelerator.kroll.common;

/**
 * Stand-in for Titanium's TiConfig: debug logging is on.
 */
public class TiConfig
{
	public static boolean LOGD = true;
}
