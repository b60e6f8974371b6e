// AndEngine stand-in: the engine's texture manager.
package org.andengine.opengl.texture;

public class TextureManager {
}
