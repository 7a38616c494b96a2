/*
 * Exercises the bestlocation module from script under Robolectric, with GPS and network providers
 * enabled before each test. Location behaviour is driven through the shadow LocationManager:
 * last-known fixes decide what getBestLocation returns, and fixes delivered later show which ones
 * reach each callback. Other tests check argument errors, the example property and method, and
 * ExampleProxy's message and layout.
 */
package com.drasanor.bestlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

import sg.gov.jallelin.millionkg.MillionKgActivity;

@RunWith(RobolectricTestRunner.class)
public class BestlocationModuleTest
{
	/**
	 * Tests set last-known fixes on this shadow and push new fixes through it.
	 */
	private final ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

	private static Object run(String source)
	{
		// Each script first binds the module to bestlocation; the tests rely on variables defined
		// in one run, such as fixes, still being there for later runs.
		return KrollRuntime.getInstance().runModule("var bestlocation = require('com.drasanor.bestlocation');" + source, "test.js");
	}

	private static String text(String source)
	{
		return org.mozilla.javascript.Context.toString(run(source));
	}

	private static Location fix(String provider, double latitude, long time)
	{
		// Longitude is always latitude plus one, so a fix at latitude 3 reads back as 3.0,4.0.
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(latitude + 1);
		location.setTime(time);
		return location;
	}

	/**
	 * Each fix comes after the one second that the module asks for between updates.
	 */
	private void deliver(Location location)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Stamps the fix with the emulated clock after the wait; the final idle then runs the
		// listener work posted to the main looper.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		locations.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void enableProviders()
	{
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	@Test
	public void getBestLocationReturnsTheNewerFixAndReportsOneChangedFix()
	{
		// The network fix at time 2000 is newer than the GPS fix at 1000, so it is returned. Of
		// the two GPS fixes delivered later, only the first, at latitude 3 and time 3000, reaches
		// the callback, with its time as a string.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 1000));
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 2, 2000));
		assertEquals("network", text("var fixes = []; bestlocation.getBestLocation(function (e) { fixes.push([e.latitude, e.longitude, e.provider, e.time, typeof e.time].join()); }).getProvider()"));
		deliver(fix(LocationManager.GPS_PROVIDER, 3, 3000));
		deliver(fix(LocationManager.GPS_PROVIDER, 5, 4000));
		assertEquals("3.0,4.0,gps,3000,string", text("fixes.join(';')"));
	}

	@Test
	public void getBestLocationPrefersGpsOnATieIsNullWithoutFixesAndAnswersACallInTheSamePlace()
	{
		// Equal times of 1000 resolve to GPS. With both last-known fixes cleared, the call returns
		// null but keeps its callback, which gets the first fix at latitude 7. A second call is
		// answered by the next fix at the same latitude 7, and neither callback sees latitude 8.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 1, 1000));
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 2, 1000));
		assertEquals("gps", text("bestlocation.getBestLocation(function () {}).getProvider()"));
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		assertNull(run("var fixes = []; bestlocation.getBestLocation(function (e) { fixes.push(e.latitude); })"));
		deliver(fix(LocationManager.GPS_PROVIDER, 7, 2000));
		run("bestlocation.getBestLocation(function (e) { fixes.push('again ' + e.latitude); })");
		deliver(fix(LocationManager.GPS_PROVIDER, 7, 3000));
		deliver(fix(LocationManager.GPS_PROVIDER, 8, 4000));
		assertEquals("7.0;again 7.0", text("fixes.join(';')"));
	}

	@Test
	public void testCallBackExampleAndExampleProp()
	{
		// exampleProp still reads "hello world" after being set to 'set', and the setter logs the
		// value once; TestCallBack passes id 123444 to its callback.
		assertEquals("123444|hello world|hello world", text("var id; bestlocation.TestCallBack(function (e) { id = e.id; }); bestlocation.exampleProp = 'set'; [id, bestlocation.example(), bestlocation.exampleProp].join('|')"));
		assertEquals(1, ShadowLog.getLogsForTag("BestlocationModule").stream().filter(log -> log.msg.equals("set example property: set")).count());
	}

	@Test
	public void aMissingOrNonFunctionArgumentIsAScriptError()
	{
		// The Java escape puts a newline escape into the script, so join uses a newline that split
		// below recovers; each call's error text, or 'none', fills one line in call order.
		String errors = text("var calls = [function () { bestlocation.TestCallBack(); }, function () { bestlocation.TestCallBack('x'); },"
			+ " function () { bestlocation.getBestLocation(); }, function () { bestlocation.getBestLocation(1); }, function () { bestlocation.createExample().printMessage(); }];"
			+ " calls.map(function (call) { try { call(); return 'none'; } catch (e) { return String(e); } }).join('\\n')");
		String[] lines = errors.split("\n");
		// Too few arguments give the argument-count message, while a non-function where a callback
		// is expected surfaces as a ClassCastException.
		assertTrue(errors, lines[0].contains("TestCallBack: Invalid number of arguments"));
		assertTrue(errors, lines[1].contains("ClassCastException"));
		assertTrue(errors, lines[2].contains("getBestLocation: Invalid number of arguments"));
		assertTrue(errors, lines[3].contains("ClassCastException"));
		assertTrue(errors, lines[4].contains("printMessage: Invalid number of arguments"));
	}

	@Test
	public void exampleProxyPrintsKeepsItsMessageAndLaysOutAsAsked()
	{
		Robolectric.buildActivity(MillionKgActivity.class).setup();
		Object[] examples = (Object[]) org.mozilla.javascript.Context.jsToJava(run("var made = [bestlocation.createExample({message: 'hi', layout: 'horizontal'}), new bestlocation.Example({layout: 'vertical'}), bestlocation.createExample({layout: 'grid'})];"
			+ " made[0].printMessage('printed'); made[0].message = 'changed'; made.concat([made[0].message])"), Object[].class);
		// Index 3 is the message read after assigning 'changed', which still yields the fixed
		// text.
		assertEquals("Hello World from my module", examples[3]);
		assertEquals(3, ShadowLog.getLogsForTag("ExampleProxy").stream().filter(log -> log.msg.matches("(example created with message: hi|printing message: printed|Tried setting module message to: changed)")).count());
		// Views asked for as horizontal and vertical get those arrangements, while 'grid' ends as
		// DEFAULT; all three fill both dimensions.
		LayoutArrangement[] arrangements = { LayoutArrangement.HORIZONTAL, LayoutArrangement.VERTICAL, LayoutArrangement.DEFAULT };
		for (int i = 0; i < 3; i++) {
			TiUIView view = ((ExampleProxy) ((Proxy) examples[i]).getProxy()).getOrCreateView();
			assertEquals(arrangements[i], ((TiCompositeLayout) view.getNativeView()).arrangement);
			assertTrue(view.getLayoutParams().autoFillsHeight && view.getLayoutParams().autoFillsWidth);
		}
	}
}
