package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for Titanium's ProxyFactory: makes the script object of a new native proxy through the
 * constructor that binds its class.
 */
public class ProxyFactory
{
	public static Scriptable createRhinoProxy(Context context, Scriptable scope, String className, Object[] args)
	{
		return KrollBindings.getProxyBinding(context, scope, className, KrollBindings.getExternalBinding(className)).construct(context, scope, args);
	}
}
