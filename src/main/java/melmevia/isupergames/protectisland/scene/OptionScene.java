/*
 * Builds an option screen with a full-screen background sprite and a child menu that has back and
 * play buttons, and shows ads when it is created. Both buttons and the back key first unload the
 * option resources through ResourcesManager, then ask SceneManager for the next scene. Back and
 * the back key go to the option menu scene, and play goes to the game scene.
 */
package melmevia.isupergames.protectisland.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

import melmevia.isupergames.protectisland.basescene.BaseScene;
import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.manager.SceneManager;
import melmevia.isupergames.protectisland.manager.SceneManager.SceneType;

public class OptionScene extends BaseScene implements IOnMenuItemClickListener
{
	private MenuScene optionMenuScene;

	/**
	 * These IDs are what onMenuItemClicked switches on, so each must stay distinct.
	 */
	private final int MenuBack = 0;
	private final int MenuPlay = 1;
	@Override
	public void createScene()
	{
		createBackground();
		resourcesManager.activity.showAds();
		optionMenuScene = new MenuScene(this.resourcesManager.camera);
		optionMenuScene.setPosition(0,0);
		// The decorator scales an item to 1.2 when it is selected and back to 1 when it is not.
		IMenuItem backOptionMenuSprite = new ScaleMenuItemDecorator(new SpriteMenuItem(MenuBack, resourcesManager.backOptionTextureRegion, vbom),1.2f,1f);
		IMenuItem playOptionMenuSprite = new ScaleMenuItemDecorator(new SpriteMenuItem(MenuPlay, resourcesManager.playOptionTextureRegion, vbom),1.2f,1f);
		
		optionMenuScene.addMenuItem(backOptionMenuSprite);
		optionMenuScene.addMenuItem(playOptionMenuSprite);
		
		// The buttons are positioned after buildAnimations, so the explicit coordinates replace
		// the layout the animator would give them.
		optionMenuScene.buildAnimations();
		
		// With no menu background, the help sprite attached to this scene stays visible behind the
		// buttons.
		optionMenuScene.setBackgroundEnabled(false);
		
		backOptionMenuSprite.setPosition(180, 320);
			
		playOptionMenuSprite.setPosition(320, 320);
			
		optionMenuScene.setOnMenuItemClickListener(this);
		
		setChildScene(optionMenuScene);
	}
	
	@Override
	public void onBackKeyPressed()
	{
		// Back key and the back button lead to the same option menu scene, and both unload option
		// resources first.
		ResourcesManager.getInstance().unloadOptionScene();
		SceneManager.getInstance().loadOptionMenuScene(engine);
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_OPTION;	
	}

	/**
	 * Nothing is released here, because each exit path already calls unloadOptionScene before
	 * switching.
	 */
	@Override
	public void disposeScene()
	{
	}
	
	private void createBackground()
	{
		attachChild(new Sprite(240, 400, resourcesManager.helpOptionTextureRegion, vbom)
		{
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera)
			{
				super.preDraw(pGLState, pCamera);
				// Dithering is enabled just before this sprite draws, to soften colour banding in
				// the background image.
				pGLState.enableDither();
			}
		});
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
	{
		switch(pMenuItem.getID())
		{
			case MenuBack:
				ResourcesManager.getInstance().unloadOptionScene();
				SceneManager.getInstance().loadOptionMenuScene(engine);
	            return true;	
	            
			case MenuPlay:
				ResourcesManager.getInstance().unloadOptionScene();
				SceneManager.getInstance().loadGameScene(engine);
	            return true;
	            
			default:
				break;
		}
		// Any other item ID is left unhandled and reported as not consumed.
		return false;
	}
}
