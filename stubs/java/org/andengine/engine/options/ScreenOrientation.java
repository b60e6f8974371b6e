// AndEngine stand-in: the screen orientation (the manifest fixes it).
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
