package melmevia.isupergames.protectisland.object;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import melmevia.isupergames.protectisland.manager.ResourcesManager;

abstract public class Player extends Sprite{

	public Player(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager vbom) {
		// The texture region argument is ignored; the shared player region is always used.
		super(pX, pY, ResourcesManager.getInstance().playerTextureRegion, vbom);
		
		setScale(0.5f);
	}
	
	//create method support to move the sprite on the screen
	public void moveLeft(float pX){
		// Each call slides 5 units left over 0.1 s starting from pX, so callers pass the current X
		// repeatedly for continuous motion.
		MoveXModifier mod = new MoveXModifier(0.1f, pX, pX-5f);
		registerEntityModifier(mod.deepCopy());
	}
	
	public void moveRight(float pX){
		MoveXModifier mod = new MoveXModifier(0.1f,pX, pX+5f);
		registerEntityModifier(mod.deepCopy());
	}
	
	/**
	 * Snaps to the given position first, then clears modifiers so a running move does not carry
	 * on.
	 */
	public void stopMoving(float pX, float pY){
		setPosition(pX, pY);
		clearEntityModifiers();
	}	
}
