// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The camera's own scene, offered touches before the engine's scene. */
public class HUD extends CameraScene {
}
