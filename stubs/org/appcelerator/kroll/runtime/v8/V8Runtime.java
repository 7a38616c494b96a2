package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Context;

/**
 * Stand-in for Titanium's V8 runtime. V8 is not here: scripts run on Rhino, in RhinoRuntime's
 * global scope. The modules' V8 bootstraps are native code that is not here either, so require
 * binds a module through its Rhino bindings instead.
 */
public final class V8Runtime extends KrollRuntime
{
	private final HashMap<String, Class<? extends KrollExternalModule>> externalModules = new HashMap<>();
	private final HashMap<String, Object> modules = new HashMap<>();

	public void addExternalModule(String id, Class<? extends KrollExternalModule> bootstrap)
	{
		externalModules.put(id, bootstrap);
	}

	@Override
	public Object runModule(String source, String filename)
	{
		Context context = RhinoRuntime.enter();
		try {
			return context.evaluateString(RhinoRuntime.getGlobalScope(), source, filename, 1, null);
		} finally {
			Context.exit();
		}
	}

	/**
	 * Binds the module once: {id}.{Name}GeneratedBindings, Name from the module info the app
	 * registered, and the module class named as its bootstrap with Module for Bootstrap.
	 */
	public Object require(String id) throws ReflectiveOperationException
	{
		Object module = modules.get(id);
		if (module == null) {
			Class<? extends KrollExternalModule> bootstrap = externalModules.get(id);
			if (bootstrap == null) {
				throw new ClassNotFoundException("No module " + id);
			}
			String name = KrollModule.getCustomModuleInfo(id).getName();
			Class.forName(id + "." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "GeneratedBindings").getMethod("init").invoke(null);
			Context context = RhinoRuntime.enter();
			try {
				module = ProxyFactory.createRhinoProxy(context, RhinoRuntime.getGlobalScope(), bootstrap.getName().replaceFirst("Bootstrap$", "Module"), new Object[0]);
			} finally {
				Context.exit();
			}
			modules.put(id, module);
		}
		return module;
	}
}
