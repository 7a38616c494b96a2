package ti.map;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the map module's bootstrap: the module's code is not here, so it binds
 * nothing and scripts cannot require it.
 */
public class MapBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
