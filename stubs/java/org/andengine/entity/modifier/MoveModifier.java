// AndEngine stand-in: moves an entity in a straight line over a duration, one frame at a time; NaN as a start
// leaves that axis alone.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveModifier {
	private final float mDuration, mFromX, mFromY, mToX, mToY;
	private float mSecondsElapsed;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		mDuration = pDuration;
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
	}

	public MoveModifier deepCopy() {
		return new MoveModifier(mDuration, mFromX, mFromY, mToX, mToY);
	}

	/** Moves the entity on; true once the duration has passed. */
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		float progress = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		pEntity.setPosition(Float.isNaN(mFromX) ? pEntity.getX() : mFromX + (mToX - mFromX) * progress,
				Float.isNaN(mFromY) ? pEntity.getY() : mFromY + (mToY - mFromY) * progress);
		return mSecondsElapsed >= mDuration;
	}
}
