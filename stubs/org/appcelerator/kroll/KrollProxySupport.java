package org.appcelerator.kroll;

/**
 * Stand-in for Titanium's KrollProxySupport: what a script object holds as its native proxy.
 */
public interface KrollProxySupport
{
}
