/*
 * Builds the game-over screen. It reads the current and best score and time from ResourcesManager,
 * shows them as four text entities, and overlays a MenuScene child holding the fail banner plus
 * back and replay buttons. Button clicks and the back key go through SceneManager to the menu or
 * game scene.
 */
package melmevia.isupergames.protectisland.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

import melmevia.isupergames.protectisland.basescene.BaseScene;
import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.manager.SceneManager;

public class FailScene extends BaseScene
	implements MenuScene.IOnMenuItemClickListener	
{
	/**
	 * The scene is installed as a child scene so that its banner and buttons draw over this scene
	 * and receive touches.
	 */
	private MenuScene failMenuScene;
	private Sprite failSprite;
	
	// best Scores and Timers
	private Text bestTextScore;
	private Text bestTextTimer;
	// player Scores and Timer
	private Text textScore;
	private Text textTimer;
	// menu IDs
	private final int MenuBack = 0;
	private final int MenuReplay = 1;
	// Current Scores and Current Timer
	private int currentScore = 0;
	/**
	 * Times are whole seconds, split into minutes and seconds for display.
	 */
	private int currentTime = 0;
	// Best Scores and Best Timer
	private int bestScore = 0;
	private int bestTimer = 0;
	@Override
	public void createScene() {
		createBackground();		
		resourcesManager.activity.showAds();
		
		failMenuScene = new MenuScene(resourcesManager.camera);
		failMenuScene.setPosition(0, 0);
		
		failSprite = new Sprite(0,0, resourcesManager.failTextureRegion, vbom);
		// The banner is centred on the same point as the background.
		failSprite.setPosition(240, 400);
				
		currentScore = resourcesManager.getCurrentScore();
		currentTime = resourcesManager.getCurrentTime();		
		bestScore = resourcesManager.getBestScore();
		bestTimer = resourcesManager.getBestTime();
		
		// create text hud to show player time and score
		textScore = new Text(0,0, resourcesManager.fontScore, "Your Scores: 0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		textTimer = new Text(0,0, resourcesManager.fontScore, "Your Time: 00:00", 
				new TextOptions(HorizontalAlign.RIGHT), vbom);
		
		// create text hud to show best of scores and timer
		bestTextScore = new Text(0,0, resourcesManager.fontScore, "Best Scores: 0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		bestTextTimer = new Text(0,0, resourcesManager.fontScore, "Best Time: 00:00",
				new TextOptions(HorizontalAlign.RIGHT), vbom);
		
		// convert and show time on screen
		int mins = currentTime / 60;
		// For example, 125 seconds gives mins 2 and secs 5, shown as "2:5s" because seconds are
		// not zero-padded.
		int secs = currentTime % 60;
		
		textScore.setText("Your Scores: " + currentScore);
		textTimer.setText("Your Time: " + mins + ":" + secs + "s");
		bestTextScore.setText("Best Scores: " + bestScore);
		bestTextTimer.setText("Best Time: " + bestTimer/60 + ":" + bestTimer%60 + "s");
		
		attachChild(textScore);
		attachChild(textTimer);
		attachChild(bestTextScore);
		attachChild(bestTextTimer);
		
		textScore.setPosition(80,420);
		textTimer.setPosition(360,420);
		bestTextScore.setPosition(80, 360);
		bestTextTimer.setPosition(360, 360);
		
		// The decorator scales the item to 1.2 while it is selected and back to 1 otherwise.
		IMenuItem backMenuSprite = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MenuBack,	resourcesManager.backmenuTextureRegion, vbom),1.2f,1);
		
		// replay mode
		IMenuItem replayMenuSprite = new ScaleMenuItemDecorator(new SpriteMenuItem(
				MenuReplay, resourcesManager.replayTextureRegion, vbom),1.2f, 1);
		
		
		
		failMenuScene.addMenuItem(backMenuSprite);
		failMenuScene.addMenuItem(replayMenuSprite);
		// The animations are built only after every item has been added.
		failMenuScene.buildAnimations();
		
		// With the menu background disabled, the texts and background of this scene show through.
		failMenuScene.setBackgroundEnabled(false);
		
		// These positions are set after buildAnimations, which lays out the items through the menu
		// animator, so the fixed coordinates override that layout.
		backMenuSprite.setPosition(180,240);
		replayMenuSprite.setPosition(320, 240);
		
		failMenuScene.setOnMenuItemClickListener(this);
		
		// menuscene must set to child scene
		failMenuScene.attachChild(failSprite);
		setChildScene(failMenuScene);
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_FAIL;
	}

	@Override
	public void disposeScene() {
		
	}
	
	// create background for fail scene
	private void createBackground(){
		attachChild(new Sprite(240,400,resourcesManager.backgroundTextureRegion,vbom){
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is turned on for each draw of the background, which softens colour
				// banding.
				pGLState.enableDither();
			}
		});
	}

	@Override
	// implement onMenuItemClicked for FailScene
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
	switch(pMenuItem.getID()){
		case MenuBack:
			// The Back item takes the same route as the hardware back key.
			SceneManager.getInstance().loadMenuScene(engine);
			return true;
		case MenuReplay:
			// load game scene here
			ResourcesManager.getInstance().unloadFailScene();			
			SceneManager.getInstance().loadGameScene(engine);
			return true;
		default:
			break;
		}
		// Any other ID is reported as not consumed.
		return false;
	}

}
