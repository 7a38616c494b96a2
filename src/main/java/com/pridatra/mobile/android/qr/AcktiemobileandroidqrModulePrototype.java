/*
 * Binds AcktiemobileandroidqrModule into Rhino as an id-based prototype: names map to ids, ids
 * become function objects, and execIdCall dispatches them. Its one script method,
 * createQRCodeView, builds a QRCodeViewProxy through the proxy factory by class name, so that name
 * must match the binding registered for QRCodeViewProxy. The first instance of exactly this class
 * is kept in a static field as the shared prototype, and other instances chain to it.
 */
package com.pridatra.mobile.android.qr;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

/**
 * Script-side prototype for the module. Method ids 1 to 2 must agree across every find, init and
 * exec switch.
 */
public class AcktiemobileandroidqrModulePrototype extends KrollModulePrototype {
	public static final int MAX_PROTOTYPE_ID = 2;
	private static final String CLASS_TAG = "AcktiemobileandroidqrModule";
	private static final int Id_createQRCodeView = 2;
	private static final int Id_constructor = 1;
	private static AcktiemobileandroidqrModulePrototype acktiemobileandroidqrModulePrototype;

	public AcktiemobileandroidqrModulePrototype() {
		// Only the first instance of this exact class is stored and registered; instances of a
		// subclass never replace it.
		if (acktiemobileandroidqrModulePrototype == null && this.getClass().equals(AcktiemobileandroidqrModulePrototype.class)) {
			acktiemobileandroidqrModulePrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
		// Set on every instance, shared or not, so each one is treated as a module prototype.
		isModule = true;
	}

	public static AcktiemobileandroidqrModulePrototype getProxyPrototype() {
		return acktiemobileandroidqrModulePrototype;
	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance chains to the base module prototype, and any other instance chains
		// to the shared one.
		return this == acktiemobileandroidqrModulePrototype ? KrollModulePrototype.getProxyPrototype() : acktiemobileandroidqrModulePrototype;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(AcktiemobileandroidqrModule.class, getRhinoObject(), creationArgs, creationUrl);
	}

	@Override
	public String getClassName() {
		return CLASS_TAG;
	}

	@Override
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	@Override
	protected int findPrototypeId(String methodName) {
		String s = null;
		int id = 0;
		switch (methodName.length()) {
			case 11: {s = "constructor"; id = Id_constructor; break;}
			// Length 16 selects "createQRCodeView"; the check below turns any other 16-letter name
			// into 0, meaning not found.
			case 16: {s = "createQRCodeView"; id = Id_createQRCodeView; break;}
		}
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
			// Arity 1 is only the declared script length; all arguments are forwarded to the
			// factory as given.
			case Id_createQRCodeView: {s = "createQRCodeView"; maxArgs = 1; break;}
			case Id_constructor: {s = "constructor"; maxArgs = 0; break;}
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, maxArgs);
	}

	@Override
	public Object execIdCall(IdFunctionObject f, Context ctx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;

		// Functions carrying another tag belong to the superclass and are run there.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, ctx, scope, thisObj, args);
		} else {
			int id = f.methodId();
			switch (id) {
				// The receiver is not used: each call makes a new view proxy from the scope and
				// the raw arguments.
				case Id_createQRCodeView: result = ProxyFactory.createRhinoProxy(ctx, scope, "com.pridatra.mobile.android.qr.QRCodeViewProxy", args); break;
				case Id_constructor: result = jsConstructor(scope, args); break;
				default: throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}
}
