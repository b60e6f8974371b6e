// AndEngine Box2D extension stand-in: a world without bodies, so a step moves nothing.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
