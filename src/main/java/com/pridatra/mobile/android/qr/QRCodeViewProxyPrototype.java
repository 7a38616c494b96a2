/*
 * Rhino prototype that maps the JavaScript methods constructor, stop, toggleLight and scanQR of a
 * QR code view to numeric ids and dispatches them to the native QRCodeViewProxy. The first
 * instance of exactly this class becomes a static singleton and registers itself; getPrototype
 * links it to the view proxy prototype and links other instances to it. findPrototypeId turns a
 * name into an id, initPrototypeId binds that id to a function of arity 0, and execIdCall walks
 * the receiver's prototype chain to this class before calling the matching wrapper. Each wrapper
 * gets the native proxy, calls one method with no arguments and rethrows any failure as a script
 * exception. Debug logging runs only when TiConfig.LOGD is set.
 */
package com.pridatra.mobile.android.qr;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class QRCodeViewProxyPrototype extends TiViewProxyPrototype {
	/**
	 * Ids 1 to 4 are defined here; the maximum must cover the largest of them.
	 */
	public static final int MAX_PROTOTYPE_ID = 4;
	private static final String TAG = "QRCodeViewProxyPrototype";
	private static final String CLASS_TAG = "QRCodeViewProxy";
	private static final int Id_scanQR = 4;
	private static final int Id_stop = 2;
	private static final int Id_toggleLight = 3;
	private static final int Id_constructor = 1;
	/**
	 * A value of -1 declares no instance properties.
	 */
	public static final int MAX_INSTANCE_ID = -1;
	private static final boolean DBG = TiConfig.LOGD;
	private static QRCodeViewProxyPrototype qRCodeViewProxyPrototype;

	public QRCodeViewProxyPrototype() {
		// Only the first instance of this exact class becomes the singleton and is registered.
		if (qRCodeViewProxyPrototype == null && this.getClass().equals(QRCodeViewProxyPrototype.class)) {
			qRCodeViewProxyPrototype = this;
			KrollGeneratedBindings.registerUsedPrototypeClass(getClass());
		}
	}
	
	public static QRCodeViewProxyPrototype getProxyPrototype() {
		return qRCodeViewProxyPrototype;
	}
	
	public static void dispose() {
		if (DBG) {
			Log.d(TAG, "dispose()");
		}
		qRCodeViewProxyPrototype = null;
	}
	
	@Override
	public Scriptable getPrototype() {
		// The singleton points to the view proxy prototype and every other instance points to the
		// singleton.
		return this == qRCodeViewProxyPrototype? TiViewProxyPrototype.getProxyPrototype() : qRCodeViewProxyPrototype;
	}
	
	protected Class<? extends Proxy> getParent() {
		return TiViewProxyPrototype.class;
	}
	
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs) {
		return KrollProxy.createProxy(QRCodeViewProxy.class, getRhinoObject(), creationArgs, creationUrl);
	}
	
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}
	
	public void stop(Context context,Scriptable scope, Object[] args) {
		if (DBG) {
			Log.d(TAG, "stop()");
		}
		try {
			// scope is the object execIdCall found; a null or non-Proxy value fails here and is
			// rethrown to the script.
			QRCodeViewProxy proxy = (QRCodeViewProxy) ((Proxy) scope).getProxy();
			proxy.stop();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}	
	
	public void toggleLight(Context context,Scriptable scope, Object[] args) {
		if (DBG) {
			Log.d(TAG, "toggleLight()");
		}
		try {
			QRCodeViewProxy proxy = (QRCodeViewProxy) ((Proxy) scope).getProxy();
			proxy.toggleLight();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}	
	
	public void scanQR(Context context,Scriptable scope, Object[] args) {
		if (DBG) {
			Log.d(TAG, "scanQR()");
		}
		try {
			QRCodeViewProxy proxy = (QRCodeViewProxy) ((Proxy) scope).getProxy();
			proxy.scanQR();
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
		// "constructor" and "toggleLight" are both 11 characters long, so case 11 separates them
		// by their first letter.
		switch(methodName.length()) {
			case 4: {s = "stop"; id = Id_stop; break;}
			case 6: {s = "scanQR"; id = Id_scanQR; break;}
			case 11: {
				char c = methodName.charAt(0);
				// For example, "toggleLight" starts with 't' and gives id 3, "constructor" gives
				// id 1, and any other 11-character name either matches neither letter or fails the
				// equals check below, giving 0.
				if (c == 'c') { s = "constructor"; id = Id_constructor; }
				else if (c=='t') { s = "toggleLight"; id = Id_toggleLight; }
				break;
			}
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
			case Id_stop: {s = "stop"; maxArgs = 0; break;}
			case Id_toggleLight: {s = "toggleLight"; maxArgs = 0; break;}
			case Id_scanQR: {s = "scanQR"; maxArgs = 0; break;}
			case Id_constructor: {s = "constructor"; maxArgs = 0; break;}
			// Ids not defined here go to the parent view proxy prototype.
			default: super.initPrototypeId(id); return;
		}
		initPrototypeMethod(CLASS_TAG, id, s, maxArgs);
	}
	
	@Override
	public Object execIdCall(IdFunctionObject f, Context ctx,Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;
		
		// Functions tagged by another class, such as inherited view methods, are run by the
		// parent.
		if (!f.hasTag(CLASS_TAG)) {
			result = super.execIdCall(f, ctx, scope, thisObj, args);
		} else {
			// Finds the nearest object of this class on the receiver's chain; if there is none,
			// thisObj becomes null and the wrapper's cast fails inside its try.
			while(thisObj != null && !(thisObj instanceof QRCodeViewProxyPrototype)) {
				thisObj = thisObj.getPrototype();
			}
			int id = f.methodId();
			switch (id) {
				// The constructor uses scope and the raw arguments and ignores the located
				// thisObj.
				case Id_constructor: result = jsConstructor(scope,args); break;
				case Id_stop: stop(ctx, thisObj, args); result = Undefined.instance; break;
				case Id_toggleLight: toggleLight(ctx,thisObj,args); result = Undefined.instance; break;
				case Id_scanQR: scanQR(ctx,thisObj,args); result = Undefined.instance; break;
				// Reached only for an id tagged with this class but missing from the switch.
				default: throw new IllegalArgumentException(String.valueOf(id));
			}
		}
		return result;
	}
}
