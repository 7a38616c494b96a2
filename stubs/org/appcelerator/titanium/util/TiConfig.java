package org.appcelerator.titanium.util;

/**
 * Stand-in for Titanium's older TiConfig, the same as org.appcelerator.kroll.common.TiConfig.
 */
public class TiConfig extends org.appcelerator.kroll.common.TiConfig
{
}
