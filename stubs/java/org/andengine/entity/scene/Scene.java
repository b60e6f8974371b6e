// AndEngine stand-in: a scene updates its child scene with itself, and offers a touch to its child scene,
// then to its touch areas (binding one on action down when enabled, so that it gets the rest of that touch
// wherever it goes), then to its scene touch listener.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final List<Entity> mTouchAreas = new CopyOnWriteArrayList<Entity>();
	private boolean mTouchAreaBindingOnActionDownEnabled, mBackgroundEnabled = true;
	/**
	 * One binding for all pointers; AndEngine binds per pointer.
	 */
	private Entity mBoundTouchArea;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(Scene pChildScene) { mChildScene = pChildScene; }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void registerTouchArea(Entity pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		Entity bound = mBoundTouchArea;
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				mBoundTouchArea = null;
			}
			float[] local = bound.convertSceneCoordinatesToLocalCoordinates(x, y);
			// Ends here; AndEngine falls through to the other areas when the bound one returns
			// false.
			return bound.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
		}
		for (Entity area : mTouchAreas) {
			float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
