// AndEngine stand-in: a music stand-in (see BaseAudioEntity).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
}
