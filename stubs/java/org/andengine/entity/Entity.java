// AndEngine stand-in: an entity that draws nothing but keeps its position, size, scale and anchor (y up),
// children, update handlers and modifiers, and runs them each frame. Its lists are copy-on-write, so that a
// handler or modifier can leave them while they run.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity {
	private float mX, mY, mScale = 1, mRotation, mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private final float mWidth, mHeight;
	private boolean mVisible = true;
	private Entity mParent;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<MoveModifier> mEntityModifiers = new CopyOnWriteArrayList<MoveModifier>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public boolean isVisible() { return mVisible; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(float pScale) { mScale = pScale; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	public void attachChild(Entity pEntity) {
		// Nothing checks for an existing parent; AndEngine throws IllegalStateException when the
		// child is already attached elsewhere.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		// This clears the parent even when the entity is not a child here; AndEngine clears it
		// only when the removal succeeds.
		pEntity.mParent = null;
		return mChildren.remove(pEntity);
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(MoveModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/** Back to the base state; the position stays. */
	public void reset() {
		mVisible = true;
		mScale = 1;
		mRotation = 0;
	}

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (MoveModifier modifier : mEntityModifiers) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (Entity child : mChildren) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	private float getLeft() { return mX - mWidth * mScale * mAnchorCenterX; }
	private float getBottom() { return mY - mHeight * mScale * mAnchorCenterY; }

	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		// Rotation and the parents' transforms are ignored; AndEngine applies the entity's full
		// scene-to-local inverse transform.
		return new float[] { (pX - getLeft()) / mScale, (pY - getBottom()) / mScale };
	}

	public boolean contains(float pX, float pY) {
		float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Overlap of the scaled, anchor-centred bounds (rotation aside). */
	public boolean collidesWith(Entity pOther) {
		return getLeft() < pOther.getLeft() + pOther.mWidth * pOther.mScale
				&& pOther.getLeft() < getLeft() + mWidth * mScale
				&& getBottom() < pOther.getBottom() + pOther.mHeight * pOther.mScale
				&& pOther.getBottom() < getBottom() + mHeight * mScale;
	}
}
