/*
 * Tracks the one scene on screen and switches between the menu, option, game and fail scenes. Each
 * load method first loads or reloads that scene's resources in ResourcesManager. setScene then
 * disposes the current scene and builds the next. createMenuScene must therefore have set a
 * current scene before any switch.
 */
package melmevia.isupergames.protectisland.manager;

import java.util.function.Supplier;

import org.andengine.engine.Engine;

import melmevia.isupergames.protectisland.basescene.BaseScene;
import melmevia.isupergames.protectisland.scene.FailScene;
import melmevia.isupergames.protectisland.scene.GameScene;
import melmevia.isupergames.protectisland.scene.MainMenuScene;
import melmevia.isupergames.protectisland.scene.OptionScene;

public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_MENU, SCENE_OPTION, SCENE_GAME, SCENE_FAIL
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	// THE FIRST SCENE, FOR THE START
	public BaseScene createMenuScene() {
		// Only records the scene; the activity returns it to the engine as the first scene, so the
		// engine is not told here.
		currentScene = new MainMenuScene();
		return currentScene;
	}

	// DISPOSE THE SCENE ON SCREEN, THEN CREATE AND SHOW THE NEXT
	private void setScene(Engine engine, Supplier<BaseScene> nextScene) {
		// The old scene is disposed before the next one's constructor runs, and currentScene must
		// not be null at this point.
		currentScene.disposeScene();
		currentScene = nextScene.get();
		engine.setScene(currentScene);
	}

	public void loadMenuScene(Engine engine) {
		ResourcesManager.getInstance().loadMenuResources();
		setScene(engine, MainMenuScene::new);
	}

	public void loadOptionMenuScene(Engine engine) {
		// Leaving the options for the menu is exactly a menu load.
		loadMenuScene(engine);
	}

	public void loadOptionScene(Engine engine) {
		ResourcesManager.getInstance().loadOptionResources();
		setScene(engine, OptionScene::new);
	}

	public void loadGameScene(Engine engine) {
		ResourcesManager.getInstance().loadGameResources();
		setScene(engine, GameScene::new);
	}

	public void loadFailScene(Engine engine) {
		ResourcesManager.getInstance().loadFailResources();
		setScene(engine, FailScene::new);
	}
}
