// AndEngine stand-in: an item of a MenuScene.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();

	float getX();

	float getY();

	float getHeight();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	boolean contains(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	void onSelected();

	void onUnselected();
}
