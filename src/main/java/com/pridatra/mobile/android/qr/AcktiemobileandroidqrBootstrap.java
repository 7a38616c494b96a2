/*
 * Forwards the runtime's bootstrap call for this external module to a native method.
 */
package com.pridatra.mobile.android.qr;

import org.appcelerator.kroll.KrollExternalModule;

public class AcktiemobileandroidqrBootstrap implements KrollExternalModule {
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
