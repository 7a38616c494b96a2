package org.appcelerator.kroll;

import java.util.HashMap;

/**
 * Stand-in for Titanium's KrollDict: a script object's properties as Java values.
 */
public class KrollDict extends HashMap<String, Object>
{
}
