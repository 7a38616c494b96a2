/*
 * Binds ExampleProxy into the Rhino engine as an id-based prototype. findPrototypeId and
 * findInstanceIdInfo turn a script name into a numeric id, initPrototypeId builds the function for
 * a method id, and execIdCall runs it. getInstanceIdValue and setInstanceIdValue serve the single
 * property "message". The first instance of exactly this class is kept in a static field as the
 * shared prototype, and other instances chain to it. Calls reach the native proxy through the
 * Proxy found on the receiver's prototype chain.
 */
package com.drasanor.bestlocation;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Script-side prototype for ExampleProxy. Method ids 1 to 2 and instance id 1 must agree across
 * every find, init, exec and get/set switch.
 */
public class ExampleProxyPrototype extends TiViewProxyPrototype {
	public static final int MAX_PROTOTYPE_ID = 2;
	private static final String TAG = "ExampleProxyPrototype";
	private static final String CLASS_TAG = "ExampleProxy";
	private static final int Id_printMessage = 2;
	private static final int Id_constructor = 1;
	public static final int MAX_INSTANCE_ID = 1;
	private static final int Id_message = 1;
	/**
	 * Set once by the constructor and read by getProxyPrototype and getPrototype; null until the
	 * first instance of this exact class exists.
	 */
	private static ExampleProxyPrototype exampleProxyPrototype;

	public ExampleProxyPrototype() {
		// Only the first instance of this exact class, not of a subclass, becomes the shared
		// prototype and is registered; later instances leave the field as it is.
		if (exampleProxyPrototype == null && this.getClass().equals(ExampleProxyPrototype.class)) {
			exampleProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}

	public static ExampleProxyPrototype getProxyPrototype() {
		return exampleProxyPrototype;
	}

	@Override
	public Scriptable getPrototype() {
		// The shared prototype chains to the view proxy prototype, and every other instance chains
		// to the shared one, so script lookups find printMessage before the inherited view
		// members.
		return this == exampleProxyPrototype ? TiViewProxyPrototype.getProxyPrototype() : exampleProxyPrototype;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(ExampleProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}

	public void printMessage(Context context, Scriptable scope, Object[] args) {
		Log.d(TAG, "printMessage()", Log.DEBUG_MODE);
		// Any Throwable here becomes a script error through throwAsScriptRuntimeEx, so scripts can
		// catch it. This covers the argument-count error and a failed cast of the receiver.
		try {
			ExampleProxy proxy = (ExampleProxy) ((Proxy) scope).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("printMessage: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// Only the first argument is used and is converted to a Java string before the native
			// call; extra arguments are ignored.
			proxy.printMessage(TypeConverter.jsObjectToJavaString(args[0], scope));
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String methodName) {
		String s = null;
		int id = 0;
		// The length picks the one candidate name, e.g. 12 selects "printMessage"; a different
		// 12-letter name fails the check below and yields 0, meaning not found.
		switch (methodName.length()) {
			case 11: {s = "constructor"; id = Id_constructor; break;}
			case 12: {s = "printMessage"; id = Id_printMessage; break;}
		}
		// The identity comparison skips equals when the very same string object was passed; any
		// mismatch resets the id to 0.
		if (s != null && s != methodName && !s.equals(methodName)) {
			id = 0;
		}
		return id;
	}

	@Override
	protected void initPrototypeId(int id) {
		String s = null;
		int maxArgs = 0;
		switch (id) {
			// maxArgs sets the function's declared arity, its script length; it does not limit the
			// arguments passed.
			case Id_printMessage: {s = "printMessage"; maxArgs = 1; break;}
			case Id_constructor: {s = "constructor"; maxArgs = 0; break;}
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, maxArgs);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;

		// Functions made by the superclass carry a different tag and go back to it unchanged.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, ctx, scope, thisObj, args);
		} else {
			// Walks up from the receiver to the nearest ExampleProxyPrototype, so printMessage can
			// cast it to Proxy; a receiver with none on its chain ends as null.
			while (thisObj != null && !(thisObj instanceof ExampleProxyPrototype)) {
				thisObj = thisObj.getPrototype();
			}
			int id = f.methodId();
			switch (id) {
				case Id_constructor: result = jsConstructor(scope, args); break;
				case Id_printMessage: printMessage(ctx, thisObj, args); result = Undefined.instance; break;
				default: throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}

	@Override
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	@Override
	protected int findInstanceIdInfo(String name) {
		// Only "message" is an instance id, marked PERMANENT so scripts cannot delete it; 0 for
		// any other name leaves that name to ordinary property lookup.
		return "message".equals(name) ? instanceIdInfo(ScriptableObject.PERMANENT, Id_message) : 0;
	}

	@Override
	protected String getInstanceIdName(int id) {
		if (id != Id_message) {
			throw new IllegalArgumentException(String.valueOf(id));
		}
		return "message";
	}

	@Override
	protected Object getInstanceIdValue(int id, Scriptable start) {
		// Reads through the native proxy each time, so the value is whatever getMessage returns,
		// not the last value set; the module test expects "Hello World from my module" after
		// assigning "changed".
		Log.d(TAG, "get message", Log.DEBUG_MODE);
		return ((ExampleProxy) getProxy()).getMessage();
	}

	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		Log.d(TAG, "set message", Log.DEBUG_MODE);
		((ExampleProxy) getProxy()).setMessage(TypeConverter.jsObjectToJavaString(value, this));
	}
}
