package org.appcelerator.kroll;

import java.util.HashMap;

/**
 * Stand-in for Titanium's KrollModule: the proxy of a module, and the module infos the app
 * registers, by module id.
 */
public class KrollModule extends KrollProxy
{
	private static final HashMap<String, KrollModuleInfo> customModuleInfos = new HashMap<>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.put(info.getId(), info);
	}

	public static KrollModuleInfo getCustomModuleInfo(String id)
	{
		return customModuleInfos.get(id);
	}
}
