/*
 * Empty subclass of the Titanium root activity, adding nothing to the inherited behavior.
 */
package sg.gov.jallelin.millionkg;

import org.appcelerator.titanium.TiRootActivity;

public final class MillionKgActivity extends TiRootActivity
{
}
