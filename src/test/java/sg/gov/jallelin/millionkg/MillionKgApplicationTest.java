/*
 * Checks the application as a whole under Robolectric. Startup must set up the runtime, the
 * stylesheet and each module's onAppCreate hook. The manifest must declare exactly two
 * package-prefixed permissions, and launching must run the app script, which starts SensorService
 * with an interval extra. That service must run its sensor script on each interval until
 * destroyed. Counts of log lines, taken with logged, are the main evidence.
 */
package sg.gov.jallelin.millionkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MillionKgApplicationTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	static long logged(String tag, String prefix)
	{
		// Counts the entries under the tag whose message starts with the prefix, so an exact count
		// shows that a hook or a script ran that many times.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(prefix)).count();
	}

	@Test
	public void appStartsRuntimeWithModulesAndHooks()
	{
		assertTrue(app instanceof MillionKgApplication);
		assertSame(app, TiApplication.getInstance());
		// Each startup step is expected to log exactly once per application start.
		assertEquals(1, logged("TiApplication", "Created with stylesheet " + ApplicationStylesheet.class.getName()));
		assertEquals(1, logged("BestlocationModule", "inside onAppCreate"));
		assertEquals(1, logged("AcktiemobileandroidqrModule", "inside onAppCreate"));
		assertEquals("hello world", Context.toString(KrollRuntime.getInstance().runModule("require('com.drasanor.bestlocation').example()", "test.js")));
		try {
			// A module id with no binding must make require throw a RhinoException.
			KrollRuntime.getInstance().runModule("require('ti.map')", "test.js");
			fail("a module whose code is not here is found");
		} catch (RhinoException expected) {
		}
	}

	@Test
	public void appInfoIdPrefixesTheDeclaredPermissions() throws Exception
	{
		assertEquals(1, logged("TiApplication", "App info: Million kg 1.0.6 (sg.gov.jallelin.millionkg)"));
		PermissionInfo[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).permissions;
		// Names are sorted so the comparison ignores manifest order, and the list must hold
		// exactly these two.
		assertEquals(Arrays.asList(Manifest.permission.C2D_MESSAGE, Manifest.permission.MAPS_RECEIVE), Arrays.stream(declared).map(p -> p.name).sorted().toList());
		assertTrue(Manifest.permission.C2D_MESSAGE.startsWith("sg.gov.jallelin.millionkg.permission."));
	}

	@Test
	public void launchRunsAppJsWhichStartsTheSensorService()
	{
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MillionKgActivity.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(MillionKgActivity.class, launch).setup();
		assertEquals(1, logged("TiAPI", "Million kg started"));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(SensorService.class.getName(), service.getComponent().getClassName());
		// The interval extra is read as a Number, so any boxed numeric type that carries 60000
		// passes.
		assertEquals(60000, ((Number) service.getExtras().get("interval")).intValue());
	}

	/**
	 * Runs the app as a whole: the README's start command runs this test with the log on stdout.
	 */
	@Test
	public void sensorServiceRunsSensorJsEachIntervalUntilDestroyed()
	{
		Robolectric.buildActivity(MillionKgActivity.class).setup();
		// The service is built from the intent the activity started, so it gets the same interval
		// extra; startCommand passes flags 0 and start id 1.
		ServiceController<SensorService> service = Robolectric.buildService(SensorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
		// Three runs are expected within 150 seconds of emulated time.
		assertEquals(3, logged("TiAPI", "Best location: "));
		service.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
		// A further 150 seconds after destroy adds no run, so destroying the service stops the
		// repeating work.
		assertEquals(3, logged("TiAPI", "Best location: "));
	}
}
