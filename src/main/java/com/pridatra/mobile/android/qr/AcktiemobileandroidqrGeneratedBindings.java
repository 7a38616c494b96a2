/*
 * Maps the module and QR view proxy class names to their Rhino prototype classes.
 */
package com.pridatra.mobile.android.qr;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class AcktiemobileandroidqrGeneratedBindings {
	public static void init() {
		// require calls init by reflection, then builds the module under this key, which is its
		// bootstrap's name with Module in place of Bootstrap.
		KrollBindings.addExternalBinding("com.pridatra.mobile.android.qr.AcktiemobileandroidqrModule", AcktiemobileandroidqrModulePrototype.class);
		KrollBindings.addExternalBinding("com.pridatra.mobile.android.qr.QRCodeViewProxy", QRCodeViewProxyPrototype.class);
	}
}
