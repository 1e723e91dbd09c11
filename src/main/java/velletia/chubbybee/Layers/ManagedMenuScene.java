/*
 * Passes a minimum loading time of 0 to ManagedScene, so hasLoadingScreen is false for every menu
 * scene built this way.
 */
package velletia.chubbybee.Layers;

import velletia.chubbybee.Managers.ManagedScene;

/**
 * A menu scene: shown at once, without a loading screen.
 */
public abstract class ManagedMenuScene extends ManagedScene {
	public ManagedMenuScene() {
		super(0f);
	}
}
