package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Stand-in for Titanium's view proxy prototype, the base of each view's script prototype. The
 * shared view prototype gives addEventListener(name, function).
 */
public abstract class TiViewProxyPrototype extends Proxy
{
	private static Scriptable tiViewProxyPrototype;

	public static Scriptable getProxyPrototype()
	{
		if (tiViewProxyPrototype == null) {
			Scriptable scope = RhinoRuntime.getGlobalScope();
			Context context = RhinoRuntime.enter();
			try {
				tiViewProxyPrototype = context.newObject(scope);
			} finally {
				Context.exit();
			}
			// Only addEventListener is defined on this stub's shared prototype, unlike Titanium,
			// whose view proxies also offer methods such as add, show and hide.
			ScriptableObject.defineProperty(tiViewProxyPrototype, "addEventListener", new LambdaFunction(scope, "addEventListener", 2, (cx, callScope, thisObj, args) -> {
				KrollProxy proxy = (KrollProxy) ((Proxy) thisObj).getProxy();
				proxy.addEventListener(Context.toString(args[0]), (KrollFunction) TypeConverter.jsObjectToJavaObject(args[1], callScope));
				return Undefined.instance;
			}), ScriptableObject.DONTENUM);
		}
		return tiViewProxyPrototype;
	}
}
