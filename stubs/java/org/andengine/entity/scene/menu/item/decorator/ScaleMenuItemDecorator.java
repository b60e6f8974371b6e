// AndEngine stand-in: scales the item it wraps while it is selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		pMenuItem.setScale(pUnselectedScale);
	}

	@Override public int getID() { return mMenuItem.getID(); }
	@Override public float getX() { return mMenuItem.getX(); }
	@Override public float getY() { return mMenuItem.getY(); }
	@Override public float getHeight() { return mMenuItem.getHeight(); }
	@Override public void setPosition(float pX, float pY) { mMenuItem.setPosition(pX, pY); }
	@Override public void setScale(float pScale) { mMenuItem.setScale(pScale); }
	@Override public boolean contains(float pX, float pY) { return mMenuItem.contains(pX, pY); }

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		return mMenuItem.convertSceneCoordinatesToLocalCoordinates(pX, pY);
	}

	/**
	 * Neither method forwards to the wrapped item's onSelected or onUnselected, which AndEngine's
	 * decorator calls before rescaling.
	 */
	@Override public void onSelected() { setScale(mSelectedScale); }
	@Override public void onUnselected() { setScale(mUnselectedScale); }
}
