// AndEngine stand-in: the scene that the camera shows over the engine's scene; it is updated after it and
// offered each touch before it.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
