// Stand-in for the ad SDK's interstitial, which is not available here: it serves no ad.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	/* Fetches nothing: no ad service is reached */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Drops the listener, unlike the SDK, which calls it back.
	 */
	public void setAdListener(AdListener listener) {
	}

	/* Shows nothing, since no ad is ever ready */
	public void show() {
	}
}
