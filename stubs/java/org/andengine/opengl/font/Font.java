// AndEngine stand-in: a font; nothing is drawn with it.
package org.andengine.opengl.font;

public class Font {
	public void load() {
	}
}
