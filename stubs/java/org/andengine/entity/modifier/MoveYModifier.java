// AndEngine stand-in: a move along y alone.
package org.andengine.entity.modifier;

public class MoveYModifier extends MoveModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, Float.NaN, pFromY, Float.NaN, pToY);
	}
}
