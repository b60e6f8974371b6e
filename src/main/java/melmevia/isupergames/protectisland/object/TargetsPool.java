/*
 * Pool of animated target sprites cut from one tiled region, so that spawned targets can be reused
 * instead of allocated again.
 */
package melmevia.isupergames.protectisland.object;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

import melmevia.isupergames.protectisland.manager.ResourcesManager;

public class TargetsPool extends GenericPool<AnimatedSprite> {
	private ITiledTextureRegion mTextureRegion;

	public TargetsPool(ITiledTextureRegion pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Each new sprite gets its own deepCopy of the region, so changing one target's frame
		// leaves the others as they are.
		return new AnimatedSprite(0, 0, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);
	}

	// RECYCLED LIKE A PROJECTILE: STOPPED, HIDDEN, DETACHED AND RESET
	@Override
	protected void onHandleRecycleItem(AnimatedSprite target) {
		// Clearing the modifiers and handlers first keeps a movement begun in a target's last life
		// from moving it again once it is reused.
		target.clearEntityModifiers();
		target.clearUpdateHandlers();
		target.setVisible(false);
		target.detachSelf();
		target.reset();
	}
}
