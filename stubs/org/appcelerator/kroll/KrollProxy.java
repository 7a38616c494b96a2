package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for Titanium's KrollProxy: the native side of a script object, with its properties and
 * its event listeners.
 */
public class KrollProxy implements KrollProxySupport
{
	protected KrollDict properties = new KrollDict();
	private final HashMap<String, ArrayList<KrollFunction>> listeners = new HashMap<>();
	private Object krollObject;

	/**
	 * A dictionary as the first argument gives the new proxy its creation properties.
	 */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Object krollObject, Object[] creationArguments, String creationUrl)
	{
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.krollObject = krollObject;
			if (creationArguments.length > 0 && creationArguments[0] instanceof KrollDict) {
				proxy.handleCreationDict((KrollDict) creationArguments[0]);
			}
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void handleCreationDict(KrollDict options)
	{
		properties.putAll(options);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public Object getKrollObject()
	{
		return krollObject;
	}

	public void addEventListener(String event, KrollFunction listener)
	{
		listeners.computeIfAbsent(event, name -> new ArrayList<>()).add(listener);
	}

	public void fireEvent(String event, KrollDict data)
	{
		for (KrollFunction listener : listeners.getOrDefault(event, new ArrayList<>())) {
			listener.call(krollObject, data);
		}
	}
}
