// AndEngine stand-in: audio that plays nothing, but keeps whether it is playing: play and resume start it,
// pause and stop end it.
package org.andengine.audio;

public class BaseAudioEntity {
	private boolean mPlaying;

	public boolean isPlaying() { return mPlaying; }
	public void play() { mPlaying = true; }
	public void resume() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void stop() { mPlaying = false; }
}
