package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;

import org.appcelerator.kroll.common.Log;

/**
 * Stand-in for Titanium's TiApplication: the app's base class, with its info, its stylesheet and
 * the activity that shows it.
 */
public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	WeakReference<Activity> currentActivity = new WeakReference<>(null);

	public static TiApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	public Activity getCurrentActivity()
	{
		return currentActivity.get();
	}

	public void postAppInfo()
	{
		Log.d(TAG, "App info: " + appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + ")");
	}

	public void postOnCreate()
	{
		Log.d(TAG, "Created with stylesheet " + stylesheet.getClass().getName());
	}

	/**
	 * Empty in this stub, unlike Titanium, which checks the app's custom modules here.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
