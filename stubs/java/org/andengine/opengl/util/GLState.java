// AndEngine stand-in: the GL state handed to preDraw; nothing is drawn.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
