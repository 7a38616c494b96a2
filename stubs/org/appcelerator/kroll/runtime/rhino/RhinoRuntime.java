package org.appcelerator.kroll.runtime.rhino;

import android.content.Intent;

import org.appcelerator.titanium.TiApplication;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for Titanium's Rhino runtime: one global scope for the app's scripts, with require(id)
 * and the little of Ti that they call.
 */
public class RhinoRuntime
{
	private static final String TI = "var Ti = {"
		+ "API: {info: function (message) { Packages.android.util.Log.i('TiAPI', String(message)); }},"
		+ "Android: {"
		+ "createServiceIntent: function (options) { return Packages." + RhinoRuntime.class.getName() + ".createServiceIntent(options.url); },"
		+ "startService: function (intent) { Packages." + TiApplication.class.getName() + ".getInstance().startService(intent); }}};"
		+ "function require(id) { return Packages.org.appcelerator.kroll.KrollRuntime.getInstance().require(id); }";

	private static Scriptable globalScope;

	public static Scriptable getGlobalScope()
	{
		if (globalScope == null) {
			Context context = enter();
			try {
				globalScope = context.initStandardObjects();
				context.evaluateString(globalScope, TI, "ti.js", 1, null);
			} finally {
				Context.exit();
			}
		}
		return globalScope;
	}

	/**
	 * Scripts are interpreted, so no classes are made for them.
	 */
	public static Context enter()
	{
		Context context = Context.enter();
		context.setOptimizationLevel(-1);
		return context;
	}

	/**
	 * The service that runs "name.js" is the app's NameService.
	 */
	public static Intent createServiceIntent(String url) throws ClassNotFoundException
	{
		TiApplication app = TiApplication.getInstance();
		String name = Character.toUpperCase(url.charAt(0)) + url.substring(1, url.lastIndexOf('.')) + "Service";
		return new Intent(app, Class.forName(app.getPackageName() + "." + name));
	}
}
