// Stand-in for Google Play Services ads: shows nothing and contacts nobody.
package com.google.android.gms.ads;

/** Told about ad events; subclasses override what they care about. */
public class AdListener {

	public AdListener() {
	}

	/** Called after a full-screen ad has been closed. */
	public void onAdClosed() {
	}
}
