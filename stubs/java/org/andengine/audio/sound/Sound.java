// AndEngine stand-in: a sound stand-in (see BaseAudioEntity).
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
