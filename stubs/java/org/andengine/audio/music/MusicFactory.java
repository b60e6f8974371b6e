// AndEngine stand-in: makes music stand-ins; no file is opened.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// Any path gives music here, even a missing one; AndEngine opens the asset and throws
		// IOException when it is missing.
		return new Music();
	}
}
