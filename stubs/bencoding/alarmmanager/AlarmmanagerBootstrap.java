package bencoding.alarmmanager;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * Stand-in for the alarmmanager module's bootstrap: the module's code is not here, so it binds
 * nothing and scripts cannot require it.
 */
public class AlarmmanagerBootstrap implements KrollExternalModule {
	public void bootstrap() {
	}
}
