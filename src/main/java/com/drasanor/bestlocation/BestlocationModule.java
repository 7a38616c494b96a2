/*
 * Gives JavaScript a location lookup that answers at once and again later. getBestLocation stores
 * the caller's function in a static field and resets the static curLocation. It then registers one
 * shared listener with the GPS and network providers that are enabled, and returns the newer of
 * their last known fixes, or null. The next fix reaches the listener, which sends longitude,
 * latitude, provider and time as strings to the stored function and then unregisters itself.
 * Because callback and curLocation are static, each new call replaces them for every module
 * instance. The example method, TestCallBack and exampleProp return or log fixed values.
 */
package com.drasanor.bestlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module
public class BestlocationModule extends KrollModule {
    
	/**
	 * Created on the first getBestLocation call and reused after that; the listener also uses it
	 * to unregister itself.
	 */
	private LocationManager locMan;
	
    // Debugging
    private static final String LCAT = "BestlocationModule";
    private static final boolean DBG = TiConfig.LOGD;
    /**
     * Static and replaced on every getBestLocation call, so the listener reports to whichever
     * JavaScript function was passed last.
     */
    private static KrollFunction callback;
    
    private Boolean locationChanged;
    public static boolean isService = true;
    /**
     * The last fix the listener accepted; getBestLocation sets it back to null before registering.
     */
    public static Location curLocation;
    
    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app)
    {
        Log.d(LCAT, "inside onAppCreate");
    }
    
    // Define the public methods
    @Kroll.method
    public String example()
    {
        Log.d(LCAT, "example called");
        return "hello world";
    }
    
    @Kroll.method
    public Location getBestLocation(KrollFunction locationCallback) {
    	callback = locationCallback;
    	// With curLocation null, the next fix the listener sees counts as changed, so it reaches
    	// the callback and then removes the updates.
    	curLocation = null;
    	Location gpsLocation = null, networkLocation = null;
    	
    	if (locMan == null) {
    		locMan = (LocationManager) TiApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
    	}

        try{
        	if(locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                // Minimum interval of 1000 ms and minimum distance of 1 m; the same listener
                // object is registered for both providers, so a fix from either one can trigger
                // the callback.
                locMan.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener); 
                // Returns null if this provider has no cached fix yet.
                gpsLocation = locMan.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if(locMan.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){    
	        	locMan.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);
	            networkLocation = locMan.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (networkLocation != null) {
            	Log.d("DEBUG", networkLocation.toString());
            }
        }
        catch(IllegalArgumentException ex)
        {
        	// A provider the LocationManager rejects ends up here; any fix read before the failure
        	// is still compared below.
        	Log.e("error", ex.toString());
        }
        
        // if there are both values use the latest one
        if(gpsLocation != null && networkLocation != null){
            // Picks the fix with the larger timestamp. For example, GPS time 5000 and network time
            // 7000 returns the network fix; on equal times the GPS fix wins.
            if(gpsLocation.getTime() < networkLocation.getTime()){
                return networkLocation;
            } else{
                return gpsLocation;
            }
        } else {
        	if(gpsLocation != null){
            	return gpsLocation;
        	}
        	if(networkLocation != null){
            	return networkLocation;
        	}
        }
                
    	// Reached when no provider is enabled or neither one has a cached fix; the listener may
    	// still report later through the callback.
    	return null;
    }
    
    @Kroll.method
    public void TestCallBack(KrollFunction callback) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", "123444");
        // Calls the given function synchronously with a fixed map and does not touch the stored
        // static callback.
        callback.call(getKrollObject(), map );
    }
    
    // Properties
    @Kroll.getProperty
    public String getExampleProp()
    {
        Log.d(LCAT, "get example property");
        return "hello world";
    }
    
    @Kroll.setProperty
    public void setExampleProp(String value) {
        Log.d(LCAT, "set example property: " + value);
    }
    
    /**
     * One listener instance serves both providers, so removing it here stops GPS and network
     * updates together.
     */
    LocationListener locationListener= new LocationListener() {
        public void onLocationChanged(Location location) {
     	Log.d("DEBUG", "LocationListener");

	        if (curLocation == null) {
	        	curLocation = location;
	        	locationChanged = true;
	        }
	        else if (curLocation.getLatitude() == location.getLatitude() && curLocation.getLongitude() == location.getLongitude()) {
	        	locationChanged = false;
	        	return;
	        }
	        else {
	        	locationChanged = true;
	        }
     	
            curLocation = location;
            
            Log.d("DEBUG", curLocation.toString());
            // Each value is converted to a string, so JavaScript receives text, not numbers.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("longitude", Double.toString(curLocation.getLongitude()));
            map.put("latitude", Double.toString(curLocation.getLatitude()));
            map.put("provider", curLocation.getProvider());
            map.put("time", Long.toString(curLocation.getTime()));
            
            // Relies on callback having been set by getBestLocation, which happens before the
            // listener is registered.
            callback.call(getKrollObject(), map);
            
            if (locationChanged) {
            	// Any fix that got past the equality check unregisters the listener, so one
            	// getBestLocation call normally produces one callback.
            	locMan.removeUpdates(locationListener);
            }
        }
     
        public void onProviderDisabled(String provider) {}
     
        public void onProviderEnabled(String provider) {}
     
        public void onStatusChanged(String provider, int status, Bundle extras) {}
     
     };
}
