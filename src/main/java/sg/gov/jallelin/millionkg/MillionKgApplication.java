/*
 * Boots the Titanium application in one fixed sequence inside onCreate, after the superclass
 * setup. It installs the app metadata and an AssetCryptImpl as the asset crypt, then builds a V8
 * runtime with seven native modules registered by id and starts the Kroll runtime with it. Next it
 * sets the stylesheet and calls postOnCreate. Last, it runs the startup hooks of two modules and
 * records descriptive metadata for all seven.
 */
package sg.gov.jallelin.millionkg;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class MillionKgApplication extends TiApplication
{
	private static final String TAG = "MillionKgApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		// The metadata object is assigned first, so postAppInfo, called on the next line, runs
		// with appInfo already set.
		appInfo = new MillionKgAppInfo(this);
		postAppInfo();

		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// Each addExternalModule call pairs a module id with its bootstrap class, and all seven
		// are added before KrollRuntime.init receives this runtime.
		V8Runtime v8Runtime = new V8Runtime();
		v8Runtime.addExternalModule("bencoding.alarmmanager", bencoding.alarmmanager.AlarmmanagerBootstrap.class);
		v8Runtime.addExternalModule("com.drasanor.bestlocation", com.drasanor.bestlocation.BestlocationBootstrap.class);
		v8Runtime.addExternalModule("com.pridatra.mobile.android.qr", com.pridatra.mobile.android.qr.AcktiemobileandroidqrBootstrap.class);
		v8Runtime.addExternalModule("ti.imagefactory", ti.imagefactory.ImageFactoryBootstrap.class);
		v8Runtime.addExternalModule("com.drasanor.gcm", com.drasanor.gcm.GcmBootstrap.class);
		v8Runtime.addExternalModule("ti.map", ti.map.MapBootstrap.class);
		v8Runtime.addExternalModule("facebook", facebook.FacebookBootstrap.class);
		KrollRuntime.init(this, v8Runtime);

		stylesheet = new ApplicationStylesheet();
		postOnCreate();

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("alarmmanager", "bencoding.alarmmanager", "40b8ff43-40b3-4491-b718-968b88ee0fbb", "0.11", "This module provides Titanium access to Androids Alarm Manager functionality", "Alex Example", "See include license file", "Copyright (c) 2013 by Alex Example"));
		// Only the bestlocation and QR modules have their onAppCreate hooks called, each with this
		// application, and each just before its metadata entry.
		com.drasanor.bestlocation.BestlocationModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("BestLocation", "com.drasanor.bestlocation", "bba5cc78-fcde-4c18-a332-cf39e5539054", "0.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2013 by Your Company"));
		com.pridatra.mobile.android.qr.AcktiemobileandroidqrModule.onAppCreate(this);
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("acktiemobileandroidqr", "com.pridatra.mobile.android.qr", "cd56affd-21e4-425e-9c8a-34e6ddeb4541", "1.3", "Simple Drop in and Use QR code reader for Android", "Sam Example", "See LICENSE file", "Copyright 2012 Pridatra, LLC, All Rights Reserved"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("imagefactory", "ti.imagefactory", "0aab25d7-0486-40ab-94a3-ed4f9a293414", "2.2.1", "Image Factory", "Jordan Example", "Apache License, Version 2.0", "Copyright (c) 2013 by Appcelerator,  Inc."));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Gcm", "com.drasanor.gcm", "dd798359-e9aa-40a2-9014-46801b85c52f", "0.6", "My module", "Your Name", "Specify your license", "Copyright (c) 2012 by Your Company"));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "2.2.3", "External version of Map module to support new Google Map v2 sdk", "Casey Example", "Apache Public License v2", "Copyright (c) 2013 by Appcelerator, Inc."));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "3.0.2", "Allows facebook integration for Titanium apps", "Taylor Example", "Apache Public License v2", "Copyright (c) 2009-2013 by Appcelerator, Inc."));
	}

	/**
	 * Empty override, so whatever the inherited version checks is not run for this application's
	 * custom modules.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
