package com.drasanor.gcm;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the Gcm module's bootstrap: the module's code is not here, so it binds
 * nothing and scripts cannot require it.
 */
public class GcmBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
