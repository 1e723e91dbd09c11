// Stand-in for Google Play Services ads: shows nothing and contacts nobody.
package com.google.android.gms.ads;

/** The size of a banner; only the one size the game asks for. */
public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
