/*
 * Loads a script asset through the application's AssetManager and returns its bytes decoded as
 * UTF-8 text, copied in 4096-byte chunks.
 */
package sg.gov.jallelin.millionkg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Reads each script asset as plain text from the app's assets.
 */
public final class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	@Override
	public String readAsset(String path) {
		try (InputStream in = TiApplication.getInstance().getAssets().open(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// Any read failure, including an absent asset, becomes an IllegalArgumentException
			// naming the path; by then try-with-resources has closed the stream.
			throw new IllegalArgumentException("No asset " + path, e);
		}
	}
}
