package facebook;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the Facebook module's bootstrap: the module's code is not here, so it binds
 * nothing and scripts cannot require it.
 */
public class FacebookBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
