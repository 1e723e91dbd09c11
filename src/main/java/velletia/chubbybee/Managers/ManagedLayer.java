/*
 * Gives a HUD layer a load-once, show-every-time cycle: onShowManagedLayer calls onLoadLayer only
 * before the first show, then onShowLayer on every show.
 */
package velletia.chubbybee.Managers;

import org.andengine.entity.scene.CameraScene;

/**
 * A layer that SceneManager sets as the HUD's child scene. It is loaded the first time it is shown.
 */
public abstract class ManagedLayer extends CameraScene {
	public boolean hasLoaded = false;

	public void onShowManagedLayer() {
		if (!hasLoaded) {
			onLoadLayer();
			// Set only after onLoadLayer returns, so a load that throws is tried again on the next
			// show.
			hasLoaded = true;
		}
		onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
