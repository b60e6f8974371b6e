/*
 * Holds the one shared set of engine handles, textures, fonts, sounds and pools that the scenes
 * read. Each load method builds its group on the first call and only reloads the atlas on later
 * calls; prepareManager must run before any of them. The best score, best time and the music and
 * sound switches live in the activity's private preferences; the current score and time stay in
 * memory, and setting one also stores it as the best when it is higher.
 */
package melmevia.isupergames.protectisland.manager;

import static org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.createFromAsset;
import static org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import melmevia.isupergames.protectisland.GameActivity;
import melmevia.isupergames.protectisland.object.TargetProjectilePool;
import melmevia.isupergames.protectisland.object.TargetsPool;

public class ResourcesManager {
	/**
	 * Built eagerly; every other field stays null until prepareManager and the load methods fill
	 * it.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	// MENU
	public BitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menubackgroundTextureRegion, playTextureRegion, optionsTextureRegion;

	// OPTION (HELP)
	public BitmapTextureAtlas optionTextureAtlas;
	public ITextureRegion helpOptionTextureRegion, backOptionTextureRegion, playOptionTextureRegion;

	// GAME
	public BitmapTextureAtlas gameTextureAtlas;
	public ITextureRegion backgroundTextureRegion, playerTextureRegion, projectileTextureRegion;
	public ITiledTextureRegion boomTextureRegion, targetTextureRegion, leftControlTextureRegion,
			rightControlTextureRegion, musicTextureRegion, soundTextureRegion;
	public Font font, fontScore;
	public TargetsPool tPool;
	public TargetProjectilePool pPool;
	public Music music;
	public Sound boomSound, shootingSound;

	// FAIL
	public BitmapTextureAtlas failTextureAtlas;
	public ITextureRegion failTextureRegion, backmenuTextureRegion, replayTextureRegion;

	private int currentScore, currentTime;

	public static void prepareManager(Engine engine, GameActivity activity, Camera camera,
			VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	public void loadMenuResources() {
		// The base path is static and is set only here, so the option, game and fail loads depend
		// on this having run first, as it does at startup.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		if (menuTextureAtlas == null) {
			menuTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024);
			menubackgroundTextureRegion = createFromAsset(menuTextureAtlas, activity, "menu_background.png", 0, 0);
			playTextureRegion = createFromAsset(menuTextureAtlas, activity, "play.png", 480, 0);
			// Regions share the 1024x1024 atlas: the background from x 0 and the buttons from x
			// 480, with options at y 80, so play.png must be at most 80 px tall.
			optionsTextureRegion = createFromAsset(menuTextureAtlas, activity, "options.png", 480, 80);
		}
		menuTextureAtlas.load();
	}

	public void loadOptionResources() {
		if (optionTextureAtlas == null) {
			optionTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024);
			helpOptionTextureRegion = createFromAsset(optionTextureAtlas, activity, "help.png", 0, 0);
			backOptionTextureRegion = createFromAsset(optionTextureAtlas, activity, "back.png", 480, 0);
			playOptionTextureRegion = createFromAsset(optionTextureAtlas, activity, "play_option.png", 480, 60);
		}
		optionTextureAtlas.load();
	}

	/**
	 * Unloads only the atlas texture; the regions stay, so the next loadOptionResources reuses
	 * them with a plain load.
	 */
	public void unloadOptionScene() {
		optionTextureAtlas.unload();
	}

	public void loadGameResources() {
		if (gameTextureAtlas == null) {
			gameTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 1024, 1024);
			backgroundTextureRegion = createFromAsset(gameTextureAtlas, activity, "background.png", 0, 0);
			playerTextureRegion = createFromAsset(gameTextureAtlas, activity, "player.png", 480, 0);
			projectileTextureRegion = createFromAsset(gameTextureAtlas, activity, "projectile.png", 580, 0);
			// Tiled images split into columns by rows: boom into 4x4 = 16 frames, target into 4x2
			// = 8, and each button into 2x1 = 2. Boom starts at y 100 and target at y 356, so
			// boom.png may be at most 256 px tall.
			boomTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "boom.png", 480, 100, 4, 4);
			targetTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "target.png", 480, 356, 4, 2);
			leftControlTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "left.png", 480, 516, 2, 1);
			rightControlTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "right.png", 480, 616, 2, 1);
			musicTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "music.png", 480, 716, 2, 1);
			soundTextureRegion = createTiledFromAsset(gameTextureAtlas, activity, "sound.png", 640, 716, 2, 1);

			// Each font gets its own 256x256 texture (bold, 32 px and 24 px), and both are created
			// and loaded only on the first game.
			font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
			font.load();
			fontScore = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 256, 256,
					Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24);
			fontScore.load();

			try {
				music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/music.ogg");
				boomSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/boom.ogg");
				shootingSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/shooting.ogg");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		gameTextureAtlas.load();

		// EACH GAME STARTS WITH EMPTY POOLS
		tPool = new TargetsPool(targetTextureRegion);
		// Rebuilt on every call after the atlas load, using the regions cut on the first call.
		pPool = new TargetProjectilePool(projectileTextureRegion);

		// Checked on each game load, so while the switch is saved as off, every new game starts
		// without music.
		if (getCurrentMusic() == 0) {
			music.play();
		}
	}

	public void loadFailResources() {
		if (failTextureAtlas == null) {
			// A 512x256 atlas: fail.png starts at y 0 and the buttons sit at y 100, back from x 0
			// and replay from x 120. So fail.png must be at most 100 px tall and back.png at most
			// 120 px wide.
			failTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), 512, 256);
			failTextureRegion = createFromAsset(failTextureAtlas, activity, "fail.png", 0, 0);
			backmenuTextureRegion = createFromAsset(failTextureAtlas, activity, "back.png", 0, 100);
			replayTextureRegion = createFromAsset(failTextureAtlas, activity, "replay.png", 120, 100);
		}
		failTextureAtlas.load();
	}

	public void unloadFailScene() {
		failTextureAtlas.unload();
	}

	// SCORE AND TIME: THE BEST ONES ARE SAVED WHEN BEATEN
	private SharedPreferences preferences() {
		// Fetched on each call, so every getter sees the latest saved value; needs activity set by
		// prepareManager.
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	private void save(String key, int value) {
		// apply writes to disk in the background but updates the in-memory values at once, so a
		// read straight after sees the new value.
		preferences().edit().putInt(key, value).apply();
	}

	private void keepBest(String key, int value) {
		// Only a strictly higher value is saved: with a stored best of 5, another 5 changes
		// nothing and a 6 replaces it. A missing key counts as 0, so a value of 0 is never
		// written.
		if (value > preferences().getInt(key, 0)) {
			save(key, value);
		}
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public void setCurrentScore(int score) {
		// The best is checked on every set, so any value passed here, even mid-game, can become
		// the best.
		currentScore = score;
		keepBest("bestScore", score);
	}

	public int getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(int time) {
		currentTime = time;
		keepBest("bestTime", time);
	}

	public int getBestScore() {
		return preferences().getInt("bestScore", 0);
	}

	public int getBestTime() {
		return preferences().getInt("bestTime", 0);
	}

	// MUSIC AND SOUND: 0 ON, 1 OFF
	public int getCurrentMusic() {
		// A missing key gives 0, so both switches start on.
		return preferences().getInt("music", 0);
	}

	public void setCurrentMusic(int music) {
		save("music", music);
	}

	public int getCurrentSound() {
		return preferences().getInt("sound", 0);
	}

	public void setCurrentSound(int sound) {
		save("sound", sound);
	}

	public void pauseMusic() {
		music.pause();
	}

	public void resumeMusic() {
		music.resume();
	}

	public void stopSound() {
		boomSound.stop();
		shootingSound.stop();
	}

	public void playBoomSound() {
		// The switch is read on each play, so a toggle takes effect with the next shot or boom.
		if (getCurrentSound() == 0) {
			boomSound.play();
		}
	}

	public void playShootingSound() {
		if (getCurrentSound() == 0) {
			shootingSound.play();
		}
	}
}
