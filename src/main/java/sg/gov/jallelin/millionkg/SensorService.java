/*
 * Background service that passes the script name sensor.js to its inherited Titanium
 * interval-service base class.
 */
package sg.gov.jallelin.millionkg;

import ti.modules.titanium.android.TiJSIntervalService;

public final class SensorService extends TiJSIntervalService
{
	public SensorService() {
		super("sensor.js");
	}
}
