// Stand-in for Google Play Services ads: shows nothing and contacts nobody.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * A full-screen ad with nothing in it. Loading makes it ready at once; showing it counts as
 * shown and closed at once, so it is no longer loaded and the listener's onAdClosed() runs.
 */
public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		// Google's loads asynchronously and may fail to load.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Logs the showing (tag "InterstitialAd"), unloads, then tells the listener it closed. */
	public void show() {
		Log.i("InterstitialAd", "shown and closed");
		loaded = false;
		adListener.onAdClosed();
	}
}
