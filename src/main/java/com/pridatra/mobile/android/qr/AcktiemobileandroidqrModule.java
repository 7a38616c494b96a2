/*
 * Declares the module's native class, whose one behaviour is an app-creation hook that logs
 * "inside onAppCreate" under LCAT; the application test expects that line exactly once.
 */
package com.pridatra.mobile.android.qr;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module
public class AcktiemobileandroidqrModule extends KrollModule {

	private static final String LCAT = "AcktiemobileandroidqrModule";

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
}
