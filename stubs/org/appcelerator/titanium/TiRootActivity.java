package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Stand-in for Titanium's root activity: it runs the app's main script, Resources/app.js.
 */
public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication app = TiApplication.getInstance();
		app.currentActivity = new WeakReference<>(this);
		app.verifyCustomModules(this);
		KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset("Resources/app.js"), "app.js");
	}
}
