/* Stand-in for the AndEngine game engine (not rebuilt): RenderOptions (never named by the project). */
package org.anddev.andengine.c.c;

/** Rendering switches of an EngineOptions. */
public class c {
	private boolean vertexBufferObjectsDisabled;

	/** Disables the vertex buffer object extension. */
	public void b() {
		vertexBufferObjectsDisabled = true;
	}

	public boolean isVertexBufferObjectsDisabled() {
		return vertexBufferObjectsDisabled;
	}
}
