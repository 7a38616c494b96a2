/*
 * Implements the Kroll external-module bootstrap hook by passing control straight to a native
 * method.
 */
package com.drasanor.bestlocation;

import org.appcelerator.kroll.KrollExternalModule;

public class BestlocationBootstrap implements KrollExternalModule {
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
