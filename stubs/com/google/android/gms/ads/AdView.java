// Stand-in for Google Play Services ads: shows nothing and contacts nobody.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner slot that stays empty: it keeps its settings and never loads anything. */
public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Does nothing: there is no ad to fetch. */
	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	/** Logs the destroying (tag "AdView"). */
	public void destroy() {
		Log.i("AdView", "destroyed");
	}
}
