// AndEngine stand-in: a sprite of one tile of a tiled region, stepping through tiles over frame time while
// animated.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex, mFirstTileIndex;
	private long[] mFrameDurations;
	private boolean mLoop;
	private long mAnimationMillis, mAnimationDuration;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

	/**
	 * pLastTileIndex is ignored and the frame count goes unchecked; AndEngine throws
	 * IllegalArgumentException when the durations don't match the tile range.
	 */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMillis = 0;
		mAnimationDuration = 0;
		for (long duration : pFrameDurations) {
			mAnimationDuration += duration;
		}
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDurations == null) {
			return;
		}
		mAnimationMillis += (long) (pSecondsElapsed * 1000);
		long millis = mLoop ? mAnimationMillis % mAnimationDuration : Math.min(mAnimationMillis, mAnimationDuration - 1);
		int frame = 0;
		while (millis >= mFrameDurations[frame]) {
			millis -= mFrameDurations[frame++];
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
