/*
 * Builds the game's engine around a fixed 480x800 portrait camera. It hands the engine, camera and
 * buffer manager to ResourcesManager, loads the menu art and returns the menu scene as the first
 * scene. The back key goes to whichever BaseScene SceneManager holds as current. Two methods post
 * ad loads to the UI thread.
 */
package melmevia.isupergames.protectisland;

import android.view.KeyEvent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.manager.SceneManager;

public class GameActivity extends SimpleBaseGameActivity {
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 800;

	private Camera camera;
	AdView adView;
	InterstitialAd interstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The scene spans 0..480 by 0..800 units, and RatioResolutionPolicy keeps that 3:5 ratio
		// on any screen size.
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
		adView = new AdView(this);
		interstitialAd = new InterstitialAd(this);
		// Must come before loadMenuResources and before any BaseScene is built, since both read
		// engine, activity and vbom from the manager.
		ResourcesManager.prepareManager(mEngine, this, camera, mEngine.getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadMenuResources();
	}

	@Override
	protected Scene onCreateScene() {
		return SceneManager.getInstance().createMenuScene();
	}

	// THE BACK KEY GOES TO THE SCENE ON SCREEN
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			// Returning true consumes the key, so the activity's default back handling never runs
			// and the current scene alone decides what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// BANNER
	public void showAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	// INTERSTITIAL
	public void showStartupAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}
}
