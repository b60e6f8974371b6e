// AndEngine stand-in: keeps the camera's ratio; the render view stands in for the screen and takes the whole
// window.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
