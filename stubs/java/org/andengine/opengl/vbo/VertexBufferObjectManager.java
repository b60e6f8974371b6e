// AndEngine stand-in: the engine's vertex buffer manager.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
