// AndEngine stand-in: makes sound stand-ins; no file is opened.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		// Any path gives a sound here; AndEngine opens the asset and throws IOException when it is
		// missing.
		return new Sound();
	}
}
