package org.appcelerator.kroll.runtime.rhino;

import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Wrapper;

/**
 * Stand-in for Titanium's TypeConverter: turns script values into Java values and back.
 */
public class TypeConverter
{
	/**
	 * A function becomes a KrollFunction that calls it, a proxy's script object its native proxy,
	 * any other script object a KrollDict.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value instanceof Function) {
			Function function = (Function) value;
			return (KrollFunction) (krollObject, args) -> {
				Context context = RhinoRuntime.enter();
				try {
					Scriptable top = ScriptableObject.getTopLevelScope(function);
					Scriptable thisObj = krollObject instanceof Scriptable ? (Scriptable) krollObject : top;
					function.call(context, top, thisObj, new Object[] { javaObjectToJsObject(args, top) });
				} finally {
					Context.exit();
				}
			};
		}
		if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		}
		if (value instanceof Scriptable && !(value instanceof Wrapper)) {
			Scriptable object = (Scriptable) value;
			KrollDict dict = new KrollDict();
			for (Object id : object.getIds()) {
				dict.put(id.toString(), jsObjectToJavaObject(ScriptableObject.getProperty(object, id.toString()), scope));
			}
			return dict;
		}
		return Context.jsToJava(value, Object.class);
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		return Context.toString(value);
	}

	/**
	 * A map becomes a script object; anything else is wrapped as Rhino wraps it.
	 */
	public static Object javaObjectToJsObject(Object value, Scriptable scope)
	{
		if (value instanceof Map) {
			Scriptable object = Context.getCurrentContext().newObject(scope);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				ScriptableObject.putProperty(object, entry.getKey().toString(), javaObjectToJsObject(entry.getValue(), scope));
			}
			return object;
		}
		return Context.javaToJS(value, scope);
	}
}
