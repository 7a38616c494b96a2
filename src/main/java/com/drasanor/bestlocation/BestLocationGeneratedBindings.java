/*
 * Registers with the Rhino Kroll binding table which JavaScript prototype class wraps each of two
 * native classes, keyed by their fully qualified class names.
 */
package com.drasanor.bestlocation;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class BestLocationGeneratedBindings {
	public static void init() {
		KrollBindings.addExternalBinding("com.drasanor.bestlocation.BestlocationModule", BestlocationModulePrototype.class);
		KrollBindings.addExternalBinding("com.drasanor.bestlocation.ExampleProxy", ExampleProxyPrototype.class);
	}
}
