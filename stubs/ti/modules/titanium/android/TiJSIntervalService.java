package ti.modules.titanium.android;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

/**
 * Stand-in for Titanium's interval service: runs its script from Resources/ at once and then
 * every "interval" ms (an extra of the start intent), until it is destroyed.
 */
public class TiJSIntervalService extends Service
{
	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable run;

	public TiJSIntervalService(String url)
	{
		this.url = url;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		long interval = ((Number) intent.getExtras().get("interval")).longValue();
		handler.removeCallbacks(run);
		run = () -> {
			KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset("Resources/" + url), url);
			handler.postDelayed(run, interval);
		};
		handler.post(run);
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(run);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
