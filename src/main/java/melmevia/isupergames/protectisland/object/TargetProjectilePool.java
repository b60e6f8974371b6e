/*
 * A pool of reusable projectile sprites that all draw the single texture region supplied at
 * construction. GenericPool hands out a recycled sprite when it has one and otherwise calls
 * onAllocatePoolItem. Recycling strips the sprite of modifiers, handlers, visibility and parent
 * before reset.
 */
package melmevia.isupergames.protectisland.object;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

import melmevia.isupergames.protectisland.manager.ResourcesManager;

public class TargetProjectilePool extends GenericPool<Sprite>{
	private ITextureRegion mTextureRegion;
	
	
	public TargetProjectilePool(ITextureRegion pTextureRegion) {
		if(pTextureRegion == null){
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		
		mTextureRegion = pTextureRegion;
	}	

	@Override
	protected Sprite onAllocatePoolItem() {		
		return new Sprite(0, 0, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);
	}
	
	@Override
	protected void onHandleRecycleItem(Sprite targetProjectile) {
		targetProjectile.clearEntityModifiers();
		targetProjectile.clearUpdateHandlers();
		targetProjectile.setVisible(false); // hide the projectile while it sits in the pool
		// A sprite leaves the scene when it is recycled, so a caller must attach it again after
		// obtaining it.
		targetProjectile.detachSelf();
		
		targetProjectile.reset();
	}
}
