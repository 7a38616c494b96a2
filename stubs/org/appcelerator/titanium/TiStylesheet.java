package org.appcelerator.titanium;

/**
 * Stand-in for Titanium's TiStylesheet: the app's stylesheet, empty here.
 */
public class TiStylesheet
{
}
