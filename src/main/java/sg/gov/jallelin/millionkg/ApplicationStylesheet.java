/*
 * Empty Titanium stylesheet subclass, which the application's onCreate installs as its stylesheet.
 */
package sg.gov.jallelin.millionkg;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet
{
}
