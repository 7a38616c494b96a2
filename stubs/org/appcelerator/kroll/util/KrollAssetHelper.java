package org.appcelerator.kroll.util;

/**
 * Stand-in for Titanium's KrollAssetHelper: reads the app's scripts through the AssetCrypt that
 * the app installs.
 */
public class KrollAssetHelper
{
	public interface AssetCrypt
	{
		String readAsset(String path);
	}

	private static AssetCrypt assetCrypt;

	public static void setAssetCrypt(AssetCrypt crypt)
	{
		assetCrypt = crypt;
	}

	public static String readAsset(String path)
	{
		return assetCrypt.readAsset(path);
	}
}
