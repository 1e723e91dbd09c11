/*
 * Wraps a scene's lifecycle hooks so that load and unload calls reach onLoadScene and
 * onUnloadScene only when the private isLoaded flag changes state, while show and hide pass
 * straight through. The constructor derives hasLoadingScreen from the minimum seconds: 3f gives
 * true and 0f gives false.
 */
package velletia.chubbybee.Managers;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager shows and hides. It has a loading screen when its minimum loading time
 * is above 0. Load and unload each run once per cycle, so a scene shown again after it was
 * unloaded is loaded again.
 */
public abstract class ManagedScene extends Scene {
	public boolean hasLoadingScreen;
	public float minLoadingScreenTime;
	public float elapsedLoadingScreenTime = 0f;
	private boolean isLoaded = false;

	public ManagedScene(float pLoadingScreenMinimumSecondsShown) {
		minLoadingScreenTime = pLoadingScreenMinimumSecondsShown;
		// A negative minimum also gives no loading screen.
		hasLoadingScreen = minLoadingScreenTime > 0f;
	}

	public void onLoadManagedScene() {
		if (!isLoaded) {
			// The flag is set before onLoadScene runs, so a second load call made during loading
			// does nothing, and a load that throws still counts as loaded.
			isLoaded = true;
			onLoadScene();
		}
	}

	public void onShowManagedScene() {
		onShowScene();
	}

	public void onHideManagedScene() {
		onHideScene();
	}

	public void onUnloadManagedScene() {
		if (isLoaded) {
			// Cleared before onUnloadScene, so the next onLoadManagedScene loads again even if
			// unloading throws.
			isLoaded = false;
			onUnloadScene();
		}
	}

	public abstract Scene onLoadingScreenLoadAndShown();

	public abstract void onLoadingScreenUnloadAndHidden();

	public abstract void onLoadScene();

	public abstract void onShowScene();

	public abstract void onHideScene();

	public abstract void onUnloadScene();
}
