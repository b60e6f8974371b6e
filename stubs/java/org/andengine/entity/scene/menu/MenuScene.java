// AndEngine stand-in: a menu stacks its items in the middle of the camera (buildAnimations), selects the item
// under the finger while it is down and clicks it on action up.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	/**
	 * This only lists the item; AndEngine's addMenuItem also attaches it as a child and registers
	 * it as a touch area.
	 */
	public void addMenuItem(IMenuItem pMenuItem) { mMenuItems.add(pMenuItem); }
	public int getMenuItemCount() { return mMenuItems.size(); }
	public IMenuItem getMenuItem(int pIndex) { return mMenuItems.get(pIndex); }
	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) { mOnMenuItemClickListener = pListener; }

	public void buildAnimations() {
		float height = 0;
		for (IMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float top = (mCamera.getHeight() + height) / 2;
		for (IMenuItem item : mMenuItems) {
			item.setPosition(mCamera.getWidth() / 2, top - item.getHeight() / 2);
			top -= item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		IMenuItem touched = null;
		for (IMenuItem item : mMenuItems) {
			if (item.contains(x, y)) {
				touched = item;
			}
		}
		IMenuItem selected = mSelectedMenuItem;
		boolean pressed = pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove();
		if (selected != null && (selected != touched || !pressed)) {
			selected.onUnselected();
			mSelectedMenuItem = null;
		}
		if (touched == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		if (pressed && mSelectedMenuItem == null) {
			touched.onSelected();
			mSelectedMenuItem = touched;
		} else if (pSceneTouchEvent.isActionUp() && touched == selected && mOnMenuItemClickListener != null) {
			float[] local = touched.convertSceneCoordinatesToLocalCoordinates(x, y);
			return mOnMenuItemClickListener.onMenuItemClicked(this, touched, local[0], local[1]);
		}
		return true;
	}
}
