// AndEngine stand-in: the engine's music manager.
package org.andengine.audio.music;

public class MusicManager {
}
