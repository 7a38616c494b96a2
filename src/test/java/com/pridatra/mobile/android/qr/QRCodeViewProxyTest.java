/*
 * Drives QRCodeViewProxy from script under Robolectric. Setup creates the view, listens for
 * "success", starts scanning and takes the camera that scanQR opened, so tests can feed it
 * synthetic preview frames through the shadow camera. One test decodes a drawn code and then
 * checks the torch toggle and the release. The other shows that a frame without a code fires
 * nothing.
 */
package com.pridatra.mobile.android.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.gov.jallelin.millionkg.MillionKgActivity;

@RunWith(RobolectricTestRunner.class)
public class QRCodeViewProxyTest
{
	/**
	 * Size of the synthetic frame; the 400 by 400 code fits inside it at the top-left corner.
	 */
	private static final int WIDTH = 640, HEIGHT = 480;
	private Camera camera;

	private static Object run(String source)
	{
		return KrollRuntime.getInstance().runModule(source, "test.js");
	}

	@Before
	public void scan()
	{
		Robolectric.buildActivity(MillionKgActivity.class).setup();
		Object view = run("var codes = []; var view = require('com.pridatra.mobile.android.qr').createQRCodeView();"
			+ " view.addEventListener('success', function (e) { codes.push(e.text); }); view.scanQR(); view");
		// The camera field is set only after scanQR has run, which is why the script calls scanQR
		// before returning the view.
		camera = ((QRCodeViewProxy) ((Proxy) view).getProxy()).camera;
	}

	/**
	 * A preview frame in NV21: a white luminance plane with the code drawn black, and grey colour.
	 */
	private static byte[] frame(String text) throws Exception
	{
		// NV21 is a full luminance plane plus a half-size colour plane: 640 times 480 gives 307200
		// luminance bytes and 460800 bytes in all.
		byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
		// 128 fills the colour bytes with neutral grey; the luminance plane is then overwritten
		// with 255, white.
		Arrays.fill(frame, (byte) 128);
		Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
		for (int y = 0; y < 400; y++) {
			for (int x = 0; x < 400; x++) {
				if (code.get(x, y)) {
					// Module (x, y) of the code lands at row y, column x of the luminance plane,
					// drawn black.
					frame[y * WIDTH + x] = 0;
				}
			}
		}
		return frame;
	}

	@Test
	public void scanFiresSuccessWithTheCodeTogglesTheTorchAndStops() throws Exception
	{
		shadowOf(camera).invokePreviewCallback(frame("million kg"));
		assertEquals("million kg", Context.toString(run("codes.join()")));
		run("view.toggleLight()");
		// The first toggle turns the torch on and the second turns it off, because lightOn starts
		// false.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		run("view.toggleLight()");
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		run("view.stop()");
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void aFrameWithoutACodeFiresNothing()
	{
		// Every byte is zero, so the luminance plane is uniformly black and holds no code; decode
		// fails and the list stays empty.
		shadowOf(camera).invokePreviewCallback(new byte[WIDTH * HEIGHT * 3 / 2]);
		assertEquals(0.0, Context.toNumber(run("codes.length")), 0);
	}
}
