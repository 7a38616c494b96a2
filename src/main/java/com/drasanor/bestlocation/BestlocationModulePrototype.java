/*
 * Rhino prototype that exposes BestlocationModule to JavaScript through numeric ids in place of
 * reflection. The first instance of exactly this class becomes a static singleton and registers
 * itself; getPrototype links the singleton to the Kroll module prototype and links every other
 * instance to the singleton. A method name is turned into an id by findPrototypeId, bound to a
 * function by initPrototypeId, and run by execIdCall. execIdCall walks the receiver's prototype
 * chain to this class and calls a wrapper that gets the native module, converts arguments with
 * TypeConverter and turns failures into script exceptions. The instance properties Example and
 * exampleProp go through the find, name, get and set instance-id methods.
 */
package com.drasanor.bestlocation;

import android.location.Location;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class BestlocationModulePrototype extends KrollModulePrototype {
	/**
	 * Prototype ids 1 to 5 must stay unique and must not exceed this maximum.
	 */
	public static final int MAX_PROTOTYPE_ID = 5;
	private static final String TAG = "BestlocationModulePrototype";
	private static final String CLASS_TAG = "BestlocationModule";
	private static final int ISTART = 0;
	
	private static final int Id_TestCallBack = 2;
	private static final int Id_example = 3;
	private static final int Id_getBestLocation = 4;
	private static final int Id_createExample = 5;
	private static final int Id_constructor = 1;
	
	/**
	 * Instance-property ids 1 and 2; they share numbers with the method ids but are looked up in a
	 * separate table.
	 */
	public static final int MAX_INSTANCE_ID = 2;
	private static final int Id_exampleProp = 1;
	private static final int Id_Example = 2;
	
	/**
	 * Cached JavaScript binding for ExampleProxy, filled the first time Example is read and held
	 * separately by each prototype object.
	 */
	private Object API_Example = null;
	
	private static BestlocationModulePrototype bestlocationModulePrototype;
	
	
	public BestlocationModulePrototype() {
		// Only the first instance of this exact class becomes the singleton; subclass instances
		// and later instances do not register.
		if (bestlocationModulePrototype  == null && this.getClass().equals(BestlocationModulePrototype.class)) {
			bestlocationModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
		isModule = true;
	}
	
	public static BestlocationModulePrototype getProxyPrototype() {
		return bestlocationModulePrototype;
	}
	
	public static void dispose() {
		Log.d(TAG, "dispose()", Log.DEBUG_MODE);
		
		bestlocationModulePrototype = null;
	}
	
	@Override
	public Scriptable getPrototype() {
		// The singleton points to the parent prototype and every other instance points to the
		// singleton, which gives a chain of two levels.
		return this == bestlocationModulePrototype ? KrollModulePrototype.getProxyPrototype() : bestlocationModulePrototype;
	}
	
	protected Class<? extends Proxy> getParent() {
		return KrollModulePrototype.class;
	}
	
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(BestlocationModule.class, getRhinoObject(), creationArgs, creationUrl);
	}
	
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
	
	public void TestCallBack(Context context,Scriptable scope, Object[] args) {
		Log.d(TAG, "TestCallBack()", Log.DEBUG_MODE);
		try {
			// scope is the object execIdCall found on the prototype chain; if it is null or not a
			// Proxy, the failure is caught below and rethrown as a script error.
			BestlocationModule module = (BestlocationModule) ((Proxy) scope).getProxy();
			
			// Only a minimum count is checked; extra arguments are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("TestCallBack: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// A value that does not convert to a KrollFunction fails this cast, and that failure
			// is also rethrown to the script.
			KrollFunction arg0 = (KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], scope);
			module.TestCallBack(arg0);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}	public Object example(Context context,Scriptable scope, Object[] args) {
		Log.d(TAG, "example()", Log.DEBUG_MODE);
		Object result;
		try {
			BestlocationModule module = (BestlocationModule) ((Proxy) scope).getProxy();
			result = module.example();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			// throwAsScriptRuntimeEx always throws, so this assignment only satisfies Java's
			// definite-assignment rule.
			result = Undefined.instance;
		}
		return result;
	}	public Object getBestLocation(Context context,Scriptable scope, Object[] args) {
		Log.d(TAG, "getBestLocation()", Log.DEBUG_MODE);
		Object result;
		try {
			BestlocationModule module = (BestlocationModule) ((Proxy) scope).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("getBestLocation: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			KrollFunction arg0 = (KrollFunction) TypeConverter.jsObjectToJavaObject(args[0], scope);
			Location resultProxy = module.getBestLocation(arg0);
			// Converts the returned Location, which can be null, into a JavaScript value.
			result = TypeConverter.javaObjectToJsObject(resultProxy, this);
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
			result = Undefined.instance;
		}
		return result;
	}
	
	public String getter_exampleProp() {
		Log.d(TAG, "get exampleProp", Log.DEBUG_MODE);
		// Unlike the method wrappers, the property accessors use this prototype's own proxy
		// instead of a scope argument.
		BestlocationModule module = (BestlocationModule) getProxy();
		return module.getExampleProp();
	}	
	
	public void setter_exampleProp(Object arg0) {
		Log.d(TAG, "set exampleProp", Log.DEBUG_MODE);
		BestlocationModule module = (BestlocationModule) getProxy();
		String value = TypeConverter.jsObjectToJavaString(arg0, this);
		module.setExampleProp(value);
	}	
	
	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}
	
	@Override
	protected int findPrototypeId(String methodName) {
		String s = null;
		int id = 0;
		// The name length acts as a cheap first filter, followed by a full comparison. For
		// example, "getBestLocation" (15 characters) gives id 4, while another 15-character name
		// fails the equals check and gives 0.
		switch(methodName.length()) {
			case 7: {s = "example"; id = Id_example; break;}
			case 11: {s = "constructor"; id = Id_constructor; break;}
			case 12: {s = "TestCallBack"; id = Id_TestCallBack; break;}
			case 13: {s = "createExample"; id = Id_createExample; break;}
			case 15: {s = "getBestLocation"; id = Id_getBestLocation; break;}
		}
		// The identity check skips equals when the interned literal itself was passed in.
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
			// maxArgs is the arity given to the JavaScript function object; the wrappers check
			// argument counts themselves.
			case Id_TestCallBack: {s = "TestCallBack"; maxArgs = 1; break;}
			case Id_example: {s = "example"; maxArgs = 0; break;}
			case Id_getBestLocation: {s = "getBestLocation"; maxArgs = 1; break;}
			case Id_createExample: {s = "createExample"; maxArgs = 1; break;}
			case Id_constructor: {s = "constructor"; maxArgs = 0; break;}
			// Ids this class does not define are handed to the parent prototype.
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, maxArgs);
	}
	
	@Override
	public Object execIdCall(IdFunctionObject f, Context ctx,Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;
		
		// Functions tagged by another class, such as inherited ones, are run by the parent.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, ctx, scope, thisObj, args);
		} else {
			// Walks up from the receiver to the nearest object of this class; if there is none,
			// thisObj ends as null and the wrapper's cast fails inside its try.
			while(thisObj != null && !(thisObj instanceof BestlocationModulePrototype)) {
				thisObj = thisObj.getPrototype();
			}
			int id = f.methodId();
			switch (id) {
				case Id_TestCallBack: TestCallBack(ctx, thisObj, args); result = Undefined.instance; break;
				case Id_example: result = example(ctx, thisObj, args); break;
				case Id_getBestLocation: result = getBestLocation(ctx, thisObj, args); break;
				case Id_createExample: {
					// Uses scope, not thisObj, and builds an ExampleProxy by class name from the
					// call arguments.
					result = ProxyFactory.createRhinoProxy(ctx,scope,"com.drasanor.bestlocation.ExampleProxy", args);
					break;
				}
				case Id_constructor: result = jsConstructor(scope,args); break;
				// Reached only for an id tagged with this class but missing from the switch.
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
	protected int findInstanceIdInfo(String methodName) {
		int attribute = 0;
		int id = 0;
		String s = null;
		switch (methodName.length()) {
			// A length of 7 can only be "Example" and 11 can only be "exampleProp"; the equals
			// check below rejects other names of the same length.
			case 7: {s = "Example"; id= Id_Example; break;}
			case 11: {s = "exampleProp"; id= Id_exampleProp; break;}
			default: break;
		}
		if (s != null && s != methodName && !s.equals(methodName)) {
			id = 0;
		}
		if (id != 0) {
			// Marks the property as permanent, so scripts cannot delete it.
			attribute = instanceIdInfo(ScriptableObject.PERMANENT, id);
		}
		
		return attribute;
	}
	
	@Override
	protected String getInstanceIdName(int id) {
		String s;
		switch (id) {
			case Id_Example: s = "Example"; break;
			case Id_exampleProp: s = "exampleProp"; break;
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
		return s;
	}
	
	@Override
	protected Object getInstanceIdValue(int id, Scriptable ctx) {
		BestlocationModulePrototype proto = this;
		// Resolves the prototype from the object being read and falls back to this one if the
		// chain holds no instance of this class.
		while(ctx != null && !(ctx instanceof BestlocationModulePrototype)) {
			ctx = ctx.getPrototype();
		}
		if (ctx instanceof BestlocationModulePrototype) {
			proto = (BestlocationModulePrototype) ctx;
		}
		Object result;
		switch (id) {
			case Id_Example: {
				// The binding is looked up in the global scope only once per prototype and reused
				// after that.
				if (proto.API_Example == null) {
					Context context = Context.getCurrentContext();
					Scriptable scope = RhinoRuntime.getGlobalScope();
					proto.API_Example  = KrollBindings.getProxyBinding(context, scope, "com.drasanor.bestlocation.ExampleProxy", ExampleProxyPrototype.class);
				}
				result = proto.API_Example;
				break;
			}
			// The native getter runs on every read; no value is cached.
			case Id_exampleProp: result = proto.getter_exampleProp(); break;
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
		return result;
	}
	
	@Override
	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		Scriptable origStart = start;
		BestlocationModulePrototype proto = this;
		while(start != null && !(start instanceof BestlocationModulePrototype)) {
			start = start.getPrototype();
		}
		if (start instanceof BestlocationModulePrototype) {
			proto = (BestlocationModulePrototype) start;
		}
		switch (id) {
			case Id_Example: {
				// Only a Proxy replaces the cached binding; any other value is defined as a plain
				// property, with attributes 0, on the object the assignment started from.
				if (value instanceof Proxy) {
					proto.API_Example = value; 
				} else {
					defineProperty(origStart, "Example", value, 0);
				}
				break;
			}
			case Id_exampleProp: proto.setter_exampleProp(value); break;
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
}
