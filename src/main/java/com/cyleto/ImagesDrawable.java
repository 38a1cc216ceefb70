package com.cyleto;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Shared cache of the button images plus the shared Flash. A new Activity gets a new cache.
 */
public class ImagesDrawable {

	private Drawable flashOn, flashOff, sosOn, sosOff,sosOnButtOff;
	private Activity act;
	private Flash flash;
	private static ImagesDrawable instance = null;
	
	protected ImagesDrawable(Activity act) {
		this.act = act;
		flashOn = act.getResources().getDrawable(R.drawable.ic_flash_on);
		flashOff = act.getResources().getDrawable(R.drawable.ic_off);
		sosOn = act.getResources().getDrawable(R.drawable.ic_sos_on);
		sosOff = act.getResources().getDrawable(R.drawable.ic_sos_on_light_off);
		sosOnButtOff = act.getResources().getDrawable(R.drawable.ic_sos_on_but_off);
		// Uses the same Flash singleton, which then works with this Activity.
		flash = Flash.getInstance(act);
	}
	
	public static ImagesDrawable getInstance(Activity act) {
		if(instance == null || instance.act != act) {
			instance = new ImagesDrawable(act);
		}
		return instance;
	}
	
	/**
	 * Shows the SOS image and turns the flash on, on the UI thread
	 * 
	 * @param view
	 */
	public void flashOnAndRightButtonOn(final ImageView view) {
		// SosRunnable calls these methods from its background thread. The view update and the
		// flash switch are therefore posted to the UI thread.
		act.runOnUiThread(new Runnable() {
			public void run() {
				view.setImageDrawable(sosOn);
				flash.flashLightOn(view);
			}
		});
	}

	public void flashOffAndRightButtonOn(final ImageView view) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				view.setImageDrawable(sosOff);
				flash.flashLightOff(view);
			}
		});
	}

	public void flashAndImageLeftButtonOn(final ImageView view) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				view.setImageDrawable(flashOn);
				flash.flashLightOn(view);
			}
		});
	}

	public void flashAndImageLeftButtonOff(final ImageView view) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				view.setImageDrawable(flashOff);
				flash.flashLightOff(view);
			}
		});
	}

	/**
	 * SOS mode with the light switched off shows the SOS image and keeps the flash off.
	 */
	public void flashOffAndOnlyRightButtonOn(final ImageView view) {
		act.runOnUiThread(new Runnable() {
			public void run() {
				view.setImageDrawable(sosOnButtOff);
				flash.flashLightOff(view);
			}
		});
	}

}
