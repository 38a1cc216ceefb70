/*
 * Builds a full-screen screen around one image button that toggles a torch and an SOS blinking
 * mode. Touches on a narrow vertical strip of the button flip one of two flags on a SosRunnable,
 * which runs on its own thread and, through ImagesDrawable and Flash, updates the image and flash.
 * Each toggle plays a click sound. An orientation listener is registered only between onResume and
 * onPause, and its events are ignored. An interstitial ad is loaded at start and shown on back,
 * and onDestroy stops the thread and frees both sound players.
 */
package com.cyleto;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * Entry point of the application
 */

public class FullscreenActivity extends Activity implements SensorEventListener,AdListener  {
	/* Represents two on off states of SOS mode and normal */
	boolean onLight = true;
	boolean onSos = true;
	private ImageView image;
	private float currentDegree = 0f;
	private SensorManager mSensorManager;
	private MediaPlayer mpOnOff;
	private MediaPlayer mpOnOffSos;
	private SosRunnable sosRunnable;

	String MY_AD_UNIT_ID = " ca-app-pub-0000000000000000/0000000000";
	private InterstitialAd interstitial;


	/**
	 * Default method this executes at first
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The full-screen flag is set on the window's decor view before the layout is inflated.
		final View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);

		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_fullscreen);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mpOnOff = MediaPlayer.create(this, R.raw.ic_on_off);
		mpOnOffSos = MediaPlayer.create(this, R.raw.ic_sos);


		// Create an interstitial ad
		interstitial = new InterstitialAd(FullscreenActivity.this,
				MY_AD_UNIT_ID);


		AdRequest ad = new AdRequest();
		interstitial.loadAd(ad);
		interstitial.setAdListener(FullscreenActivity.this);

		ImageView button = findViewById(R.id.imageView1);

		// Passing this activity makes the shared ImagesDrawable and Flash work with it; the thread
		// keeps running until onDestroy clears its flag.
		sosRunnable = new SosRunnable(FullscreenActivity.this, button);
		Thread t = new Thread(sosRunnable);
		t.start();

		button.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Hits count only within 25 px of the horizontal centre, between mid-height and
				// height/7 above the bottom. For height 700 that is y from 350 to 600.
				if(event.getX() < v.getWidth()/2 + 25 && event.getX() > v.getWidth()/2 - 25 && event.getY() > v.getHeight()/2 && event.getY() < v.getHeight() - v.getHeight()/7) {
					// For height 700 the split is 700 - 233 = 467: above it toggles the light,
					// below it toggles SOS, and exactly 467 does neither.
					if(event.getY() < v.getHeight() - v.getHeight()/3) {
						sosRunnable.setButtonOnOrOff(!sosRunnable.isButtonOnOrOff());
						mpOnOff.start();
					}
					if(event.getY() > v.getHeight() - v.getHeight()/3) {
						sosRunnable.setSosMode(!sosRunnable.getSosMode());
						mpOnOffSos.start();
					}
				}
				// The event is not consumed, so it still goes on to the view's own handling.
				return false;
			}

		});


	}
	/**
	 * Registers this activity for orientation sensor updates
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(this, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * When we leave the app, we have to unregistar our event listener
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Clearing the run flag lets the SOS loop exit after its current pass and switch the torch off.
		sosRunnable.stopThread();
		// The players are freed only after the loop is told to stop.
		mpOnOff.release();
		mpOnOffSos.release();
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onClick(View view) {
	}

	@Override
	public void onBackPressed() {
		// The activity finishes right after asking the ad to show.
		interstitial.show();
		finish();
	}

	@Override
	public void onDismissScreen(Ad ad) {

	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");
	}
}
