// AndEngine stand-in: the engine's sound manager.
package org.andengine.audio.sound;

public class SoundManager {
}
