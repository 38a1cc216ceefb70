package com.cyleto;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Background loop that keeps applying the light/SOS state set from the touch handler.
 */
public class SosRunnable implements Runnable{
	
	
	/**
	 * Durations in ms: short flash 400, long flash 1500, gap 200.
	 */
	private static int TIME_ON_ONE = 400;
	private static int TIME_ON_TWO = 1500;
	private static int TIME_OFF = 200;
	private volatile boolean runner, isOn, isSosMode;
	private ImageView view;
	private ImagesDrawable images;

	public SosRunnable(Activity act, ImageView button) {
		this.runner = true;
		this.isOn = false;
		this.isSosMode = false;
		this.view = button;
		images = ImagesDrawable.getInstance(act);
	}

	/**
	 * Three short flashes, each followed by a gap.
	 */
	private void trailSignals() {
		oneSecondOn();
		oneSecondOff();
		oneSecondOn();
		oneSecondOff();
		oneSecondOn();
		oneSecondOff();
	}

	/**
	 * Every step is skipped once SOS mode or the light is turned off, so a running sequence drains
	 * quickly.
	 */
	private void oneSecondOn() {
		if(isSosMode && isOn) {
			images.flashOnAndRightButtonOn(view);
			mySleepIsBad(TIME_ON_ONE);
		}
	}

	private void twoSecondsOn() {
		if(isSosMode && isOn) {
			images.flashOnAndRightButtonOn(view);
			mySleepIsBad(TIME_ON_TWO);
		}
	}
	
	private void oneSecondOff() {
		if(isSosMode && isOn) {
			images.flashOffAndRightButtonOn(view);
			mySleepIsBad(TIME_OFF);
		}
	}
	/* Sleeps in small steps so that leaving SOS mode or switching off stops the wait early */
	private void mySleepIsBad(int time) {
		// Sleeps in 1/100 steps: 400 gives 4 ms × 100 and 1500 gives 15 ms × 100. The time must be
		// at least 100, or the step is 0 and the loop never advances.
		int step = time/100;
		int incrementValue = step;
		while(incrementValue <= time && isSosMode  && isOn) {
			try {
				Thread.sleep(step);
			}catch(InterruptedException e) {
				e.printStackTrace();
			}
			incrementValue += step;
		}
	}
	@Override
	public void run() {
		while(runner) {
			if(isSosMode && !isOn) {
				images.flashAndImageLeftButtonOn1(view);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// One round is three short then three long flashes. It then repeats on the next pass.
			if(isSosMode && isOn) {
				trailSignals();
				twoSecondsOn();
				oneSecondOff();
				twoSecondsOn();
				oneSecondOff();
				twoSecondsOn();
				oneSecondOff();
			}
			// Normal mode re-applies the image and flash every 100 ms, so toggles show up within
			// that time.
			if(!isSosMode) {
				if(isOn) {
					images.flashAndImageLeftButtonOn(view);
				} else {
					images.flashAndImageLeftButtonOff(view);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// The torch goes off with the loop, so the camera is released when the activity ends.
		images.flashAndImageLeftButtonOff(view);
	}

	public void setSosMode(boolean isSosMode) {
		this.isSosMode = isSosMode;
	}

	/**
	 * @return true if SOS mode is active
	 */
	public boolean getSosMode() {
		return isSosMode;
	}

	/**
	 * This method sets for button on/off state
	 * @param isbuttonOn if true , then button is on else button is off
	 */
	public void setButtonOnOrOff(boolean isbuttonOn) {
		isOn = isbuttonOn;
	}

	/**
	 * If button is on return true else return false
	 * @return the button state
	 */
	public boolean isButtonOnOrOff() {
		return isOn;
	}

	public void stopThread() {
		runner = false;
	}
}
