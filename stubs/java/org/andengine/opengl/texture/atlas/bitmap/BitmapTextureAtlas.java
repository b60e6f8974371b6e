// AndEngine stand-in: a texture that is loaded or not.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
	}

	public boolean isLoadedToHardware() { return mLoadedToHardware; }
	public void load() { mLoadedToHardware = true; }
	public void unload() { mLoadedToHardware = false; }
}
