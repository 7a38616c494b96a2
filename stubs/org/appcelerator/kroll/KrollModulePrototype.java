package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for Titanium's module prototype, the base of each module's script prototype. It adds
 * no script members, so the shared module prototypes chain to Object's prototype.
 */
public abstract class KrollModulePrototype extends Proxy
{
	protected boolean isModule;

	public static Scriptable getProxyPrototype()
	{
		return ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope());
	}
}
