package ti.imagefactory;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the imagefactory module's bootstrap: the module's code is not here, so it binds
 * nothing and scripts cannot require it.
 */
public class ImageFactoryBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
