package com.cyleto;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.view.View;
import android.widget.Toast;

/**
 * Single shared instance holding the camera. The synchronized on/off methods keep the flash state
 * and the camera handle changing together.
 */
public class Flash {

	private Camera cam;
	private boolean isFlashOn;
	private Activity act;
	private static Flash instance = null;

	/* Class consturctor */
	/* Validate that we have Activity instance */
	protected Flash(Activity act) {
		if (null != act) {
			this.act = act;
		}
	}
	
	/**
	 * The one instance keeps the camera and works with the latest Activity passed in.
	 */
	public static Flash getInstance(Activity act) {
		if (instance == null) {
			instance = new Flash(act);
		} else {
			instance.act = act;
		}
		return instance;
	}

	/**
	 * When users presses the Light On button, we turn on the light. We check if our application has flash on the device. If it does not then we return 
	 * @param v - the view (button in that case)
	 */
	/* Called when user press light on button */
	public synchronized void flashLightOn(View v) {
		/* If flash already on, do nothing */
		if (!isFlashOn) {
			// Without a camera flash feature this does nothing and the state stays off.
			try {
				/* Check if we have flash device on the mobile device */
				if (act.getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_FLASH)) {
							/* Obtain the camera access */
							isFlashOn = true;
							// Camera parameters are changed on a copy and only take effect through
							// setParameters below.
							cam = Camera.open();
							/* Obtain instance of Camera parameters for future manipulation */
							Parameters p = cam.getParameters();
							/* Turn on the flash */
							p.setFlashMode(Parameters.FLASH_MODE_TORCH);
							/* Set the params to the camera */
							cam.setParameters(p);
							/* Activate flash */
							cam.startPreview();
						}

			} catch (Exception e) {
				// Failures are only logged and shown as a toast. Callers never see an exception.
				e.printStackTrace();
				Toast.makeText(act.getBaseContext(),
						"Exception flashLightOn()", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * When user press flash light off, we turn off the light We check if device has flash
	 * @param v - the view ( in that case only button)
	 */
	/* Called when user press light off button */
	public synchronized void flashLightOff(View v) {
		/* Check if flash is already turned off */
		if (isFlashOn) {
			try {
				/* Check if we have flash feature on the mobile device */
				if (act.getPackageManager().hasSystemFeature(
						PackageManager.FEATURE_CAMERA_FLASH)) {
							// Stop and release the camera so a later Camera.open() can get it
							// again, since opening fails while it is still held.
							isFlashOn = false;
							/* Stop the led only */
							cam.stopPreview();
							/* Destroy the camera object and set it to null */
							cam.release();
							// Nulled so the next flashLightOn works on a freshly opened camera.
							cam = null;
						}

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(act.getBaseContext(),
						"Exception flashLightOff", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
