// AndEngine stand-in: the engine's font manager.
package org.andengine.opengl.font;

public class FontManager {
}
