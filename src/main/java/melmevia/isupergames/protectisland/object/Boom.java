/*
 * An explosion sprite that loops a sixteen-frame animation at double scale but stays hidden until
 * showBoom makes it visible. A timer then hides it again after 1.6 seconds. The animation keeps
 * running while hidden, so each showing starts at whatever frame the loop has reached.
 */
package melmevia.isupergames.protectisland.object;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import melmevia.isupergames.protectisland.manager.ResourcesManager;

public class Boom extends AnimatedSprite {

	public Boom(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, ResourcesManager.getInstance().boomTextureRegion, 
				pVertexBufferObjectManager);
		
		setScale(2);
		// Sixteen frames of 100 ms make a 1.6 s loop, the same length as the hide timer in
		// showBoom.
		long[] frameDuration = new long[] { 100, 100, 100, 100, 100,
											100, 100, 100, 100, 100,
											100, 100, 100, 100, 100, 100};
		// Frames 0 through 15 match the sixteen durations, and true makes the loop repeat.
		animate(frameDuration, 0, 15, true);
		setVisible(false);
	}
	
	public void showBoom(){
		setVisible(true);		
		// Each call adds a timer handler, which unregisters itself once it has hidden the boom.
		registerUpdateHandler(
				new TimerHandler(1.6f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {		
						setVisible(false);
						unregisterUpdateHandler(pTimerHandler);
					}
				})
		);
	}

}
