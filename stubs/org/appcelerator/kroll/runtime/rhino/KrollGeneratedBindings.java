package org.appcelerator.kroll.runtime.rhino;

import java.util.HashSet;

/**
 * Stand-in for Titanium's KrollGeneratedBindings: the record of the prototype classes in use.
 */
public class KrollGeneratedBindings
{
	private static final HashSet<Class<?>> usedPrototypeClasses = new HashSet<>();

	public static void registerUsedPrototypeClass(Class<?> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}
}
