// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

/** A scene laid over the camera (its touches come in camera coordinates). */
public class CameraScene extends Scene {
	protected Camera mCamera;

	/**
	 * The camera is only stored here, while AndEngine's CameraScene also uses it to map touches
	 * into camera coordinates.
	 */
	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
