package org.appcelerator.kroll;

import java.util.HashMap;

/**
 * Stand-in for Titanium's KrollFunction: a script function, called with one object made of the
 * map's entries.
 */
public interface KrollFunction
{
	void call(Object krollObject, HashMap<String, ?> args);
}
