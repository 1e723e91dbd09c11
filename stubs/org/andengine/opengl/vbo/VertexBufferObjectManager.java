// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.opengl.vbo;

/** Holder handed out by the engine and passed to every entity; there are no vertex buffers. */
public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
