package org.appcelerator.titanium.util;

/**
 * Stand-in for Titanium's TiConvert: converts property values.
 */
public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
