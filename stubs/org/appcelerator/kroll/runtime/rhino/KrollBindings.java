package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for Titanium's KrollBindings: the prototype class that binds each native proxy class,
 * and the script constructor of each, made once.
 */
public class KrollBindings
{
	private static final HashMap<String, Class<? extends Proxy>> externalBindings = new HashMap<>();
	private static final HashMap<String, Function> bindings = new HashMap<>();

	public static void addExternalBinding(String className, Class<? extends Proxy> prototypeClass)
	{
		externalBindings.put(className, prototypeClass);
	}

	public static Class<? extends Proxy> getExternalBinding(String className)
	{
		return externalBindings.get(className);
	}

	/**
	 * The first call makes the class's first instance, the shared prototype, and exports it with
	 * its constructor.
	 */
	public static Function getProxyBinding(Context context, Scriptable scope, String className, Class<? extends Proxy> prototypeClass)
	{
		Function constructor = bindings.get(className);
		if (constructor == null) {
			try {
				Proxy prototype = prototypeClass.getDeclaredConstructor().newInstance();
				constructor = prototype.exportAsJSClass(prototype.getMaxPrototypeId(), scope, false);
			} catch (ReflectiveOperationException e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			bindings.put(className, constructor);
		}
		return constructor;
	}
}
