// AndEngine stand-in: a move along x alone.
package org.andengine.entity.modifier;

public class MoveXModifier extends MoveModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, Float.NaN, pToX, Float.NaN);
	}
}
