/*
 * Base class for the game scenes. The constructor copies the shared engine, activity, camera and
 * buffer manager from ResourcesManager and then calls createScene, so prepareManager must have run
 * before any scene is built.
 */
package melmevia.isupergames.protectisland.basescene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import melmevia.isupergames.protectisland.GameActivity;
import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.manager.SceneManager.SceneType;

public abstract class BaseScene extends Scene {
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// createScene runs inside this constructor, before a subclass's own field initialisers, so
		// a subclass field that has an initialiser overwrites whatever createScene set.
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
