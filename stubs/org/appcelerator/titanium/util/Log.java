package org.appcelerator.titanium.util;

/**
 * Stand-in for Titanium's older Log, the same as org.appcelerator.kroll.common.Log.
 */
public class Log extends org.appcelerator.kroll.common.Log
{
}
