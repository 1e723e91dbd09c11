// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes Sounds from files in the assets, under a shared base path. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	/** The path is used as given, so it should be empty or end with '/'. Null means empty. */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = (pAssetBasePath == null) ? "" : pAssetBasePath;
	}

	/** Checks that base path + name can be opened (an IOException if not); nothing is decoded. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// Opened only to prove the asset exists.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
