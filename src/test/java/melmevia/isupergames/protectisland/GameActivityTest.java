/*
 * Robolectric tests that drive the whole game through the activity. They tap and hold on the
 * render view in scene coordinates, press back and click dialogs, and advance time by idling the
 * main Looper, where the engine's 16 ms frames run. Helpers read the scene's and the HUD's
 * children to find texts, targets, projectiles and the player. The ResourcesManager singleton and
 * its preferences outlive restart(), which is how saved bests and switches are checked across
 * activities.
 */
package melmevia.isupergames.protectisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.object.Boom;
import melmevia.isupergames.protectisland.object.Player;
import melmevia.isupergames.protectisland.scene.FailScene;
import melmevia.isupergames.protectisland.scene.GameScene;
import melmevia.isupergames.protectisland.scene.MainMenuScene;
import melmevia.isupergames.protectisland.scene.OptionScene;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static long lastShot; // CoolDown lets one shot a second through, in real time

	/**
	 * setup() takes the activity through create, start and resume, so each test begins on the main
	 * menu.
	 */
	private ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	private GameActivity activity = controller.get();
	private final ResourcesManager resources = ResourcesManager.getInstance();

	private void restart() {
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	private Scene scene() {
		return activity.getEngine().getScene();
	}

	private static void frames(double seconds) {
		// Advances Robolectric's clock on the paused main Looper and runs each frame that falls
		// due; 0.05 s runs about three 16 ms frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch on the render view at scene coordinates (480x800, y up). */
	private void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// x is scaled from 480 to the view width and y is flipped, so on a 480x800 view the point
		// (240, 560) becomes pixel (240, 240).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480,
				(1 - y / 800) * view.getHeight(), 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void shoot(float x, float y) throws InterruptedException {
		// Waits until 1100 ms after the last shot, 100 ms past the one-second cooldown, so each
		// shoot is accepted. The first call waits 0, since lastShot starts at 0.
		Thread.sleep(Math.max(0, lastShot + 1100 - System.currentTimeMillis()));
		tap(x, y);
		lastShot = System.currentTimeMillis();
	}

	private GameScene play() {
		// The tap must hit the menu's play item; the cast fails if the scene did not become a
		// GameScene.
		tap(240, 560);
		return (GameScene) scene();
	}

	private AlertDialog backKey() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Returns the newest dialog shown so far, which is an older one if this key showed none.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		frames(0.01);
	}

	private static List<String> texts(Entity parent) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildByIndex(i) instanceof Text) {
				texts.add(((Text) parent.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	private List<String> hudTexts() {
		return texts(activity.getEngine().getCamera().getHUD());
	}

	private <T> List<T> children(Class<T> type) {
		List<T> children = new ArrayList<T>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (type.isInstance(scene().getChildByIndex(i))) {
				children.add(type.cast(scene().getChildByIndex(i)));
			}
		}
		return children;
	}

	private List<Sprite> projectiles() {
		List<Sprite> projectiles = children(Sprite.class);
		// Keeps only objects whose class is exactly Sprite, dropping every subclass such as the
		// AnimatedSprite targets.
		projectiles.removeIf(sprite -> sprite.getClass() != Sprite.class);
		return projectiles;
	}

	/** Spawns a target as the spawn timer does, and holds it at (x, y). */
	private AnimatedSprite target(GameScene game, float x, float y) {
		game.addTarget();
		// Relies on addTarget attaching the new target as the scene's last child; clearing its
		// modifiers makes it stay where it is placed.
		AnimatedSprite target = (AnimatedSprite) game.getChildByIndex(game.getChildCount() - 1);
		target.clearEntityModifiers();
		target.setPosition(x, y);
		return target;
	}

	private void hit(GameScene game) throws InterruptedException {
		// A tap at (240, 700) fires at a target held at (240, 500), and 1.2 s of frames let the
		// projectile reach it.
		target(game, 240, 500);
		shoot(240, 700);
		frames(1.2);
	}

	private void lose(GameScene game) {
		// Four targets at the right edge, one more than the three starting lives, must end the
		// game within 0.2 s of frames.
		for (int i = 0; i < 4; i++) {
			target(game, 480, 500);
		}
		frames(0.2);
		assertTrue(scene() instanceof FailScene);
	}

	@Test
	public void startsOnTheMainMenu() {
		assertTrue(scene() instanceof MainMenuScene);
		MenuScene menu = (MenuScene) scene().getChildScene();
		assertEquals(2, menu.getMenuItemCount());
		assertEquals(0, menu.getMenuItem(0).getID());
		assertEquals(1, menu.getMenuItem(1).getID());
		assertTrue(activity.adView.isLoading());
	}

	@Test
	public void playOpensTheGameWithItsHud() {
		play();
		assertEquals(List.of("5", "Time: 0:0", "Score: 0", "Life: 3"), hudTexts());
	}

	@Test
	public void menuBackKeyAsksBeforeQuitting() {
		AlertDialog dialog = backKey();
		assertEquals("CONFIRM EXIT", shadowOf(dialog).getTitle());
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(scene() instanceof MainMenuScene);
		click(backKey(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionSceneLeadsBackToTheMenuOrIntoTheGame() {
		// (240, 350) opens the options. Back, the button at (180, 320) and the button at (320,
		// 320) each leave the option scene. Leaving by either on-screen button must unload the
		// option atlas, and reopening must load it again.
		tap(240, 350);
		assertTrue(scene() instanceof OptionScene);
		assertTrue(resources.optionTextureAtlas.isLoadedToHardware());
		backKey();
		assertTrue(scene() instanceof MainMenuScene);
		tap(240, 350);
		tap(180, 320);
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(resources.optionTextureAtlas.isLoadedToHardware());
		tap(240, 350);
		assertTrue(resources.optionTextureAtlas.isLoadedToHardware());
		tap(320, 320);
		assertTrue(scene() instanceof GameScene);
		assertFalse(resources.optionTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void countdownThenTargetsCrossAndTheClockCounts() throws InterruptedException {
		GameScene game = play();
		Text label = (Text) activity.getEngine().getCamera().getHUD().getChildByIndex(0);
		List<String> shown = new ArrayList<String>();
		long changed = System.currentTimeMillis();
		// Sleeps 10 ms in real time and runs 10 ms of frames per pass, recording each new label
		// text. Texts after the first must change about a second apart in real time (1000 ms,
		// within 300). The loop ends when the label is detached or seven texts are seen.
		while (label.getParent() != null && shown.size() < 7) {
			String text = label.getText().toString();
			if (!text.equals(shown.isEmpty() ? null : shown.get(shown.size() - 1))) {
				long now = System.currentTimeMillis();
				assertTrue(shown.isEmpty() || Math.abs(now - changed - 1000) < 300);
				shown.add(text);
				changed = now;
			}
			Thread.sleep(10);
			frames(0.01);
		}
		assertEquals(List.of("5", "4", "3", "2", "1", "START"), shown);
		Thread.sleep(1300);
		frames(0.01);
		assertTrue(hudTexts().contains("Time: 0:1"));

		List<Double> spawns = new ArrayList<Double>(); // a pooled target can come back in the same step
		AnimatedSprite first = null;
		double escaped = 0;
		// Steps 0.05 s of frames at a time, for up to 15 s, until two spawns are seen and the
		// first target has escaped.
		for (double t = 0; (spawns.size() < 2 || escaped == 0) && t < 15; t += 0.05) {
			Map<AnimatedSprite, Float> before = new HashMap<AnimatedSprite, Float>();
			for (AnimatedSprite target : children(AnimatedSprite.class)) {
				before.put(target, target.getX());
			}
			frames(0.05);
			// The first target has escaped once it is detached or its x goes back, meaning it was
			// recycled and respawned; a life must be gone by then.
			if (first != null && escaped == 0 && (first.getParent() == null || first.getX() < before.get(first))) {
				escaped = t;
				assertFalse(hudTexts().contains("Life: 3"));
			}
			for (AnimatedSprite target : children(AnimatedSprite.class)) {
				// A target new to the scene, or one whose x dropped, counts as a spawn and must
				// appear at x below 20 with y from 400 up to 750.
				if (!before.containsKey(target) || target.getX() < before.get(target)) {
					assertTrue(target.getX() < 20 && target.getY() >= 400 && target.getY() < 750);
					spawns.add(t);
					first = first == null ? target : first;
				}
			}
		}
		double interval = spawns.get(1) - spawns.get(0);
		// Spawns must be between 1.9 and 5 s apart, and the first target must take 1.6 to 5 s to
		// escape.
		assertTrue(interval > 1.9 && interval < 5);
		assertTrue(escaped - spawns.get(0) > 1.6 && escaped - spawns.get(0) < 5);

		Text clock = (Text) activity.getEngine().getCamera().getHUD().getChildByIndex(0);
		String time = clock.getText().toString();
		lose(game);
		// Reads the seconds from the clock text. For "Time: 0:1" the search from index 6 skips the
		// colon after "Time" and finds index 7, so substring(8) is "1". That value must match the
		// saved time within 1.
		assertEquals(Integer.parseInt(time.substring(time.indexOf(':', 6) + 1)), resources.getCurrentTime(), 1);
		assertEquals(resources.getCurrentTime(), resources.getBestTime());

		time = clock.getText().toString(); // the clock and the spawner stop with the game
		int children = game.getChildCount();
		// A real second passes, then 5 s of frames; the clock text and the scene's child count
		// must not change.
		Thread.sleep(1100);
		frames(5);
		assertEquals(time, clock.getText().toString());
		assertEquals(children, game.getChildCount());
	}

	@Test
	public void holdingAButtonMovesThePlayerUntilTheEdgeOrTheLift() {
		play();
		Player player = children(Player.class).get(0);
		AnimatedSprite left = (AnimatedSprite) activity.getEngine().getCamera().getHUD().getChildByIndex(6);
		// Holding at (60, 160) on the left control, HUD child 6, must switch it to tile 1 and
		// bring the player to x 190 (give or take 6) after 1 s.
		touch(MotionEvent.ACTION_DOWN, 60, 160);
		frames(1);
		assertEquals(190, player.getX(), 6);
		assertEquals(1, left.getCurrentTileIndex());
		// Sliding off the button and lifting stops the player; its x must stay within 6 over the
		// next second.
		touch(MotionEvent.ACTION_MOVE, 240, 400);
		touch(MotionEvent.ACTION_UP, 240, 400);
		float x = player.getX();
		frames(1);
		assertEquals(x, player.getX(), 6);

		touch(MotionEvent.ACTION_DOWN, 60, 160);
		frames(5);
		// Held for 5 s, the player stops at the left edge x 0. Held right at (440, 160) for 11 s,
		// it must stop at x 480.
		assertEquals(0, player.getX(), 6);
		touch(MotionEvent.ACTION_UP, 60, 160);
		touch(MotionEvent.ACTION_DOWN, 440, 160);
		frames(11);
		assertEquals(480, player.getX(), 6);
	}

	@Test
	public void aTapFarAboveThePlayerFiresOncePerSecondTowardIt() throws InterruptedException {
		play();
		resources.stopSound();
		shoot(300, 700);
		assertTrue(resources.shootingSound.isPlaying());
		// This tap falls inside the cooldown, so only one projectile may exist.
		tap(300, 700);
		frames(0.5);
		List<Sprite> shots = projectiles();
		assertEquals(1, shots.size());
		Sprite shot = shots.get(0);
		assertTrue(shot.getY() > 300);
		// The shot travels along a line from about (240, 100) toward the tap. A tap at (300, 700)
		// gives dx/dy = 60/600 = 0.1, so that ratio must hold.
		assertEquals(0.1, (shot.getX() - 240) / (shot.getY() - 100), 0.005);
		// A tap at y 290 must not fire, while the first shot flies past the top of the 800-unit
		// scene and stays attached.
		shoot(240, 290);
		frames(2);
		assertEquals(1, projectiles().size());
		assertTrue(shot.getY() > 800);
	}

	@Test
	public void hitsScoreShowTheBoomAndEveryFifthGivesALife() throws InterruptedException {
		GameScene game = play();
		resources.stopSound();
		AnimatedSprite target = target(game, 240, 500);
		shoot(240, 700);
		frames(1.2);
		// After 1.2 s the target is detached, the projectile is gone and a boom shows at the
		// target's (240, 500); 1.6 s later the boom must be hidden.
		assertNull(target.getParent());
		assertTrue(projectiles().isEmpty());
		Boom boom = children(Boom.class).get(0);
		assertTrue(boom.isVisible());
		assertEquals(240, boom.getX(), 0);
		assertEquals(500, boom.getY(), 0);
		assertTrue(resources.boomSound.isPlaying());
		assertTrue(hudTexts().contains("Score: 1"));
		frames(1.6);
		assertFalse(boom.isVisible());

		for (int i = 0; i < 3; i++) {
			hit(game);
		}
		assertTrue(hudTexts().contains("Life: 3"));
		target(game, 480, 500); // a life lost at a score of 4 ...
		frames(0.1);
		// The expected text after losing a life has no space ("Life:2"), unlike the starting
		// "Life: 3".
		assertTrue(hudTexts().contains("Life:2"));
		hit(game); // ... still leaves the life for 5
		assertTrue(hudTexts().contains("Score: 5"));
		assertTrue(hudTexts().contains("Life:3"));

		target = target(game, 100, 500);
		// restart must detach live targets and rebuild the HUD to eight children, with the four
		// texts back at their starting values.
		game.restart(); // a new game on the same scene, with its controls
		frames(0.1);
		assertNull(target.getParent());
		assertEquals(List.of("5", "Time: 0:0", "Score: 0", "Life: 3"), hudTexts());
		assertEquals(8, activity.getEngine().getCamera().getHUD().getChildCount());
		hit(game);
		assertTrue(hudTexts().contains("Score: 1"));
	}

	@Test
	public void losingTheLastLifeSavesTheScoreKeepsTheBestAndShowsAnAd() throws InterruptedException {
		GameScene game = play();
		hit(game);
		lose(game);
		assertEquals(1, resources.getCurrentScore());
		assertEquals(1, resources.getBestScore());
		assertTrue(activity.interstitialAd.isLoading());

		// The best score survives the new activity, and the new score of 0 does not replace it.
		restart();
		lose(play());
		assertEquals(0, resources.getCurrentScore());
		assertEquals(1, resources.getBestScore());
	}

	@Test
	public void musicAndSoundButtonsToggleTheSavedSettings() throws InterruptedException {
		play();
		assertTrue(resources.music.isPlaying());
		// (400, 740) is the music button and (400, 700) the sound button; each tap flips its saved
		// switch between 0 and 1.
		tap(400, 740);
		assertEquals(1, resources.getCurrentMusic());
		assertFalse(resources.music.isPlaying());
		tap(400, 700);
		assertEquals(1, resources.getCurrentSound());
		shoot(240, 700);
		assertFalse(resources.shootingSound.isPlaying());

		restart();
		play();
		// With the music switch saved as 1, the new game must start silent.
		assertFalse(resources.music.isPlaying());
		tap(400, 740);
		assertEquals(0, resources.getCurrentMusic());
		assertTrue(resources.music.isPlaying());
		tap(400, 700);
		assertEquals(0, resources.getCurrentSound());
	}

	@Test
	public void gameBackKeyAsksBeforeStopping() {
		play();
		AlertDialog dialog = backKey();
		assertEquals("Do you want to stop the game?", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertTrue(scene() instanceof GameScene);
		click(backKey(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(scene() instanceof MainMenuScene);
		// Stopping the game must also remove the camera's HUD.
		assertNull(activity.getEngine().getCamera().getHUD());
	}

	@Test
	public void failSceneShowsTheScoresAndLeadsToTheMenuOrANewGame() {
		lose(play());
		// Times show as minutes:seconds followed by "s".
		assertEquals(List.of("Your Scores: 0", "Your Time: 0:0s", "Best Scores: 0", "Best Time: 0:0s"), texts(scene()));
		tap(180, 240);
		assertTrue(scene() instanceof MainMenuScene);
		lose(play());
		backKey();
		assertTrue(scene() instanceof MainMenuScene);
		lose(play());
		// (180, 240) leads to the menu and (320, 240) to a new game; replaying must unload the
		// fail atlas.
		tap(320, 240);
		assertTrue(scene() instanceof GameScene);
		assertFalse(resources.failTextureAtlas.isLoadedToHardware());
	}
}
