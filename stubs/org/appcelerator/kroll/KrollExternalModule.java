package org.appcelerator.kroll;

/**
 * Stand-in for Titanium's KrollExternalModule: the bootstrap of a module that the app adds to its
 * runtime.
 */
public interface KrollExternalModule
{
	void bootstrap();
}
