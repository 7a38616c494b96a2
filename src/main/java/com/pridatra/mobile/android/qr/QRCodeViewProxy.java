/*
 * Shows the camera preview in a SurfaceView and decodes preview frames with ZXing's QR reader.
 * Each frame that holds a code fires "success" with the decoded text. scanQR must run before
 * toggleLight or stop, since both use the camera it opens, and stop clears that camera again.
 */
package com.pridatra.mobile.android.qr;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/**
 * A camera preview that scans for QR codes and fires "success" with the text of each code found.
 */
@Kroll.proxy(creatableInModule = AcktiemobileandroidqrModule.class)
public class QRCodeViewProxy extends TiViewProxy implements Camera.PreviewCallback
{
	private static final String LCAT = "QRCodeViewProxy";

	/**
	 * One reader serves all frames and is reset after each decode attempt, whether it succeeded or
	 * not.
	 */
	private final QRCodeReader reader = new QRCodeReader();
	/**
	 * Null until scanQR opens the camera and again after stop; the test reads this field directly.
	 */
	Camera camera;
	/**
	 * False until the first toggleLight; each call flips it and sets the torch to match.
	 */
	private boolean lightOn;

	@Override
	public TiUIView createView(Activity activity)
	{
		TiUIView view = new TiUIView(this);
		// A SurfaceView is the native view so that scanQR can hand its holder to the camera as the
		// preview display.
		view.setNativeView(new SurfaceView(activity));
		return view;
	}

	/**
	 * Opens the camera and shows its preview in this view, whose frames are decoded as they come.
	 */
	@Kroll.method
	public void scanQR()
	{
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(((SurfaceView) getOrCreateView().getNativeView()).getHolder());
		} catch (IOException e) {
			Log.e(LCAT, "No preview display: " + e);
		}
		// The callback is set before startPreview, so frames are decoded from the first one
		// delivered.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Only the first width times height bytes, the luminance plane, are read: 640 by 480 reads
		// 307200 bytes. The crop covers the whole frame and is not mirrored.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)));
		try {
			KrollDict event = new KrollDict();
			// decode throws a ReaderException when the frame holds no readable code, which skips
			// the event.
			event.put("text", reader.decode(bitmap).getText());
			fireEvent("success", event);
		} catch (ReaderException e) {
			// This frame holds no code.
		} finally {
			reader.reset();
		}
	}

	@Kroll.method
	public void toggleLight()
	{
		lightOn = !lightOn;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	@Kroll.method
	public void stop()
	{
		// Clearing the callback before release keeps onPreviewFrame from running on a released
		// camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}
}
