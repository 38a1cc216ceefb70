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
	private static int TIME_SHORT_ON = 400;
	private static int TIME_LONG_ON = 1500;
	private static int TIME_OFF = 200;
	private volatile boolean running, isOn, isSosMode;
	private ImageView view;
	private ImagesDrawable images;

	public SosRunnable(Activity act, ImageView button) {
		this.running = true;
		this.isOn = false;
		this.isSosMode = false;
		this.view = button;
		images = ImagesDrawable.getInstance(act);
	}

	/**
	 * Three short flashes, each followed by a gap.
	 */
	private void threeShortSignals() {
		shortSignalOn();
		signalOff();
		shortSignalOn();
		signalOff();
		shortSignalOn();
		signalOff();
	}

	/**
	 * Every step is skipped once SOS mode or the light is turned off, so a running sequence drains
	 * quickly.
	 */
	private void shortSignalOn() {
		if(isSosMode && isOn) {
			images.flashOnAndRightButtonOn(view);
			sleepWhileSosOn(TIME_SHORT_ON);
		}
	}

	private void longSignalOn() {
		if(isSosMode && isOn) {
			images.flashOnAndRightButtonOn(view);
			sleepWhileSosOn(TIME_LONG_ON);
		}
	}
	
	private void signalOff() {
		if(isSosMode && isOn) {
			images.flashOffAndRightButtonOn(view);
			sleepWhileSosOn(TIME_OFF);
		}
	}
	/* Sleeps in small steps so that leaving SOS mode or switching off stops the wait early */
	private void sleepWhileSosOn(int time) {
		// Sleeps in 1/100 steps: 400 gives 4 ms × 100 and 1500 gives 15 ms × 100. The time must be
		// at least 100, or the step is 0 and the loop never advances.
		int step = time/100;
		int elapsed = step;
		while(elapsed <= time && isSosMode  && isOn) {
			try {
				Thread.sleep(step);
			}catch(InterruptedException e) {
				e.printStackTrace();
			}
			elapsed += step;
		}
	}
	@Override
	public void run() {
		while(running) {
			if(isSosMode && !isOn) {
				images.flashOffAndOnlyRightButtonOn(view);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// One round is three short then three long flashes. It then repeats on the next pass.
			if(isSosMode && isOn) {
				threeShortSignals();
				longSignalOn();
				signalOff();
				longSignalOn();
				signalOff();
				longSignalOn();
				signalOff();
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
		running = false;
	}
}
