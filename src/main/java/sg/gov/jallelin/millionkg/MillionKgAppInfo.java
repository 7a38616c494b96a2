/*
 * Supplies fixed application metadata to Titanium through the ITiAppInfo interface. Every getter
 * returns a literal, so a value changes only when this class is edited. The application's onCreate
 * builds one instance and stores it as appInfo before calling postAppInfo.
 */
package sg.gov.jallelin.millionkg;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class MillionKgAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public MillionKgAppInfo(TiApplication app)
	{
	}

	@Override
	public String getDeployType() {
		return "production";
	}

	@Override
	public String getId() {
		return "sg.gov.jallelin.millionkg";
	}

	@Override
	public String getName() {
		return "Million kg";
	}

	@Override
	public String getVersion() {
		return "1.0.6";
	}

	@Override
	public String getPublisher() {
		return "Example Publisher";
	}

	@Override
	public String getUrl() {
		return "http://app.example";
	}

	@Override
	public String getCopyright() {
		return "2014 by Example Publisher";
	}

	@Override
	public String getDescription() {
		return "Million kg";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		return true;
	}

	@Override
	public String getGUID() {
		return "YOUR_APP_GUID";
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public String getBuildType() {
		return "";
	}
}
