package melmevia.isupergames.protectisland.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.badlogic.gdx.math.Vector2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

import melmevia.isupergames.protectisland.R;
import melmevia.isupergames.protectisland.basescene.BaseScene;
import melmevia.isupergames.protectisland.manager.ResourcesManager;
import melmevia.isupergames.protectisland.manager.SceneManager;
import melmevia.isupergames.protectisland.object.Boom;
import melmevia.isupergames.protectisland.object.CoolDown;
import melmevia.isupergames.protectisland.object.Player;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	private PhysicsWorld physicsWorld;
	private HUD gameHUD;
	private Text scoreText;
	private Text scoreLifeText;
	private Text timerText;

	private int score = 0;
	private int scoreLife = 3;
	private int timer = 0;
	private int mins = 0;

	private Player player;
	private Boom boom;
	public Timer count;
	private Timer countDown;
	private TimerHandler spriteTimerHandler;

	private LinkedList<AnimatedSprite> targetLL;
	private LinkedList<AnimatedSprite> TargetsToBeAdded;
	private LinkedList<Sprite> projectileLL;
	private LinkedList<Sprite> ProjectilesToBeAdded;

	private int readyStartGame = 0;
	private Text readyStartGameText;

	private boolean isTouchedLeftFlag = false;
	private boolean isTouchedRightFlag = false;
	public boolean isAddLife = false;

	// INTERFACE AND CLASS FOR QUIT GAME
	public AlertDialog.Builder alertDialogBuilder;
	public AlertDialog alertDialog;
	public int isMusic, isSound;

	@Override
	public void createScene() {
		createBackground();
		createHUD();
		createPhysics();
		setOnSceneTouchListener(this);

		resourcesManager.activity.showAds();

		player = new Player(240, 100, resourcesManager.playerTextureRegion,
				vbom) {
		};
		attachChild(player);

		// VARIABLE ON/OFF MUSIC
		isMusic = resourcesManager.getCurrentMusic();

		// VARIABLE ON/OFF SOUND
		isSound = resourcesManager.getCurrentSound();

		// ----------------------------------------------------------------------------------------
		AnimatedSprite moveLeftButton = new AnimatedSprite(60, 160,
				resourcesManager.leftControlTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					// The down and up events toggle a flag that onManagedUpdate reads each frame.
					// Binding on action down keeps the up event arriving even if the finger slides
					// off the button.
					isTouchedLeftFlag = true;
				}
				if (pSceneTouchEvent.isActionUp()) {
					isTouchedLeftFlag = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Movement runs every frame while the button is held, and stops once the player's
				// x reaches 0.
				if (isTouchedLeftFlag && player.getX() > 0) {
					player.moveLeft(player.getX());

					setCurrentTileIndex(1);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// ----------------------------------------------------------------------------------------

		AnimatedSprite moveRightButton = new AnimatedSprite(440, 160,
				resourcesManager.rightControlTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					isTouchedRightFlag = true;
				}
				if (pSceneTouchEvent.isActionUp()) {
					isTouchedRightFlag = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (isTouchedRightFlag
						&& player.getX() < resourcesManager.camera.getWidth()) {
					player.moveRight(player.getX());
					setCurrentTileIndex(1);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

		};

		// ----------------------------------------------------------------------------------------

		AnimatedSprite musicSprite = new AnimatedSprite(400, 740,
				resourcesManager.musicTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isMusic == 0) {
					setCurrentTileIndex(0);
				} else {
					setCurrentTileIndex(1);
				}
				
				// isMusic is 0 when music is on and 1 when it is off. Each press toggles it, saves
				// it, and pauses or resumes the music.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (isMusic == 0) {
						isMusic = 1;
						resourcesManager.setCurrentMusic(isMusic);

						resourcesManager.pauseMusic();

						setCurrentTileIndex(1);
					} else {
						isMusic = 0;
						resourcesManager.setCurrentMusic(isMusic);

						resourcesManager.resumeMusic();

						setCurrentTileIndex(0);
					}
				}
				if (pSceneTouchEvent.isActionUp()) {

				}
				return true;
			}
		};

		// ----------------------------------------------------------------------------------------
		AnimatedSprite soundSprite = new AnimatedSprite(400, 700,
				resourcesManager.soundTextureRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isSound == 0) {
					setCurrentTileIndex(0);
				} else {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// This uses the same 0-for-on convention as music. Turning sound off also
					// stops any sound already playing.
					if (isSound == 0) {
						isSound = 1;
						resourcesManager.setCurrentSound(isSound);

						resourcesManager.stopSound();
						setCurrentTileIndex(1);

					} else {
						isSound = 0;
						resourcesManager.setCurrentSound(isSound);
						setCurrentTileIndex(0);
					}
				}
				if (pSceneTouchEvent.isActionUp()) {

				}
				return true;
			}
		};

		musicSprite.setScale(0.5f);
		soundSprite.setScale(0.5f);

		gameHUD.attachChild(musicSprite);
		gameHUD.attachChild(soundSprite);

		// ----------------------------------------------------------------------------------------

		gameHUD.attachChild(moveLeftButton);
		gameHUD.attachChild(moveRightButton);

		gameHUD.registerTouchArea(musicSprite);
		gameHUD.registerTouchArea(soundSprite);
		gameHUD.registerTouchArea(moveLeftButton);
		gameHUD.registerTouchArea(moveRightButton);
		// Without binding, an up event outside the button would be lost and the movement flag
		// would stay set.
		gameHUD.setTouchAreaBindingOnActionDownEnabled(true);

		targetLL = new LinkedList<AnimatedSprite>();
		TargetsToBeAdded = new LinkedList<AnimatedSprite>();
		projectileLL = new LinkedList<Sprite>();
		ProjectilesToBeAdded = new LinkedList<Sprite>();

		loadCountDown();
		detect();

		// BUILD THE DIALOG AND BUILDER
		alertDialogBuilder = new AlertDialog.Builder(resourcesManager.activity);

		// SET TITLE
		alertDialogBuilder.setTitle("CONFIRM EXIT");

		// SET MESSAGE DIALOG
		alertDialogBuilder.setMessage("Do you want to stop the game?");

		// SET ICON DIALOG
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);

		alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				SceneManager.getInstance().loadMenuScene(engine);
				alertDialog.cancel();

			}
		});

		alertDialogBuilder.setNeutralButton("Cancer", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.cancel();
			}
		});

	}

	@Override
	public void onBackKeyPressed() {
		// A new dialog is created on each back press, and the button handlers close whichever one
		// was created last.
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// Clearing the HUD stops the game controls from staying on screen over the next scene.
		camera.setHUD(null);
		camera.setCenter(240, 400);
		// The countdown, the clock and the spawner stop with the scene.
		countDown.cancel();
		if (count != null) {
			count.cancel();
		}
		unregisterUpdateHandler(spriteTimerHandler);
	}

	private void createBackground() {
		attachChild(new Sprite(240, 400,
				resourcesManager.backgroundTextureRegion, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		});
	}

	private void createHUD() {
		if (gameHUD == null) {
			gameHUD = new HUD();
		}

		// CREATE SCORE TEXT
		scoreText = new Text(20, 720, resourcesManager.font,
				"Score: 0123456789", new TextOptions(HorizontalAlign.CENTER),
				vbom);
		scoreText.setAnchorCenter(0, 0);
		scoreText.setText("Score: 0");

		// CREATE SCORE LIVES
		scoreLifeText = new Text(20, 760, resourcesManager.font,
				"Life: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		scoreLifeText.setAnchorCenter(0, 0);
		scoreLifeText.setText("Life: 3");

		// CREATE TIMER
		timerText = new Text(320, 760, resourcesManager.font, "Time: 0:0",
				new TextOptions(HorizontalAlign.RIGHT), vbom);
		timerText.setAnchorCenter(0, 0);
		timerText.setText("Time: 0:0");

		// CREATE READY-START GAME
		readyStartGameText = new Text(240, 400, resourcesManager.font, "5", 60,
				vbom);
		readyStartGameText.setScale(2);
		readyStartGameText.setText("5");

		gameHUD.attachChild(readyStartGameText);
		gameHUD.attachChild(timerText);
		gameHUD.attachChild(scoreText);
		gameHUD.attachChild(scoreLifeText);

		camera.setHUD(gameHUD);
	}

	private void addToScore(int points) {
		// Every point is routed through here so the extra-life check below runs after each change
		// to the score.
		score += points;
		scoreText.setText("Score: " + score);
		// A life is granted when the score lands on a multiple of 5, for example at 5, 10 and 15.
		// The isAddLife latch stops a second life being granted at the same multiple.
		if (score % 5 == 0 && score > 0) {
			if (isAddLife == false) {
				addToLife(1);
				isAddLife = true;
			}
		} else if (score % 5 != 0 && score > 0) {

			// The latch is re-armed on any non-multiple, so the next multiple of 5 can grant a
			// life again.
			isAddLife = false;
		}
	}

	private void addToLife(int amount) {
		// CHECK SCORE LIVES

		scoreLife += amount;
		scoreLifeText.setText("Life:" + scoreLife);
	}

	// CREATE CLOCK TIMER
	private void loadClock() {
		count = new Timer();
		count.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// The tick is handed to the update thread, where the label is drawn and FailGame
				// reads the time.
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						// The label is set after the count, so it shows the seconds that have passed.
						// The seconds are not zero-padded, so the display reads like "1:5".
						timer++;
						if (timer == 60) {
							mins++;
							timer = 0;
						}
						timerText.setText("Time: " + mins + ":" + timer);
					}
				});
			}
		}, 1000, 1000);
	}

	// CREATE COUNT DOWN READY
	private void loadCountDown() {
		countDown = new Timer();
		countDown.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// This runs on a java.util.Timer thread, so each tick is handed to the engine's
				// update thread, where the HUD and the handlers are changed. The ticks show 4, 3,
				// 2, 1, then START on the fifth tick. On the sixth tick the label is removed and
				// play begins.
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						readyStartGame++;
						int countReady = 5 - readyStartGame;
						readyStartGameText.setText(countReady + "");
						if (readyStartGame == 5) {
							readyStartGameText.setText("START");
						}
						if (readyStartGame == 6) {

							gameHUD.detachChild(readyStartGameText);

							// Targets start spawning and the clock starts only once the countdown
							// has finished, so nothing moves during the countdown.
							createSpriteSpawnTimeHandler();

							// The countdown stops here, once play begins.
							countDown.cancel();
							loadClock();
						}
					}
				});
			}
		}, 1000, 1000);
	}

	// CREATE PHYSICS FOR GAME
	private void createPhysics() {
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -17), false);
		registerUpdateHandler(physicsWorld);
	}

	// CREATE FUNCTION AND ADD TARGET
	public void addTarget() {
		Random rand = new Random();

		int x = 0;
		// Get a random y
		int minY = (int) (resourcesManager.camera.getHeight() / 2);
		int maxY = (int) (resourcesManager.camera.getHeight() - 50);
		int rangeY = maxY - minY;
		int startY = rand.nextInt(rangeY) + minY;

		AnimatedSprite target = resourcesManager.tPool.obtainPoolItem();

		int currentTargetIndex = rand.nextInt(8);
		target.setCurrentTileIndex(currentTargetIndex);
		target.setPosition(x, startY);

		// The scale is chosen from 0.50 to 0.69.
		int scaleSprite = rand.nextInt(20) + 50;
		target.setScale((float) scaleSprite / 100);

		attachChild(target);

		// How much time the target needs to travel entire screen
		int minDuration = 20;
		int maxDuration = 50;
		int rangeDuration = maxDuration - minDuration;
		// The value is read in tenths of a second, so a crossing takes 2.0 to 4.9 seconds. The
		// target moves from x = 0 until it is one sprite width past the right edge.
		int actualDuration = rand.nextInt(rangeDuration) + minDuration;
		MoveXModifier mod = new MoveXModifier((float) actualDuration / 10, x,
				resourcesManager.camera.getWidth() + target.getWidth());
		target.registerEntityModifier(mod.deepCopy());

		// New targets are queued rather than added to targetLL directly, because the collision
		// handler iterates targetLL. They are merged at the end of its update.
		TargetsToBeAdded.add(target);

	}

	// CREATE RANDOM SPAWN TIME FOR TARGET
	private void createSpriteSpawnTimeHandler() {
		Random rand = new Random();

		int minSpawn = 20; // Minimum possible spawn time
		int actualSpawn = rand.nextInt(30) + minSpawn;
		// The spawn delay is 2.0 to 4.9 seconds. It is drawn once, so the repeating handler keeps
		// that same interval for the whole game.
		float spawnDelay = (float) actualSpawn / 10;

		spriteTimerHandler = new TimerHandler(spawnDelay,
				true, new ITimerCallback() {

					public void onTimePassed(TimerHandler pTimerHandler) {
						addTarget();
					}
				});
		// This is registered on the scene, so it stops when the scene is no longer shown.
		registerUpdateHandler(spriteTimerHandler);
	}

	public void detect() {
		// DETECT COLLISIONS ON EVERY UPDATE
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				Iterator<AnimatedSprite> targets = targetLL.iterator();

				while (targets.hasNext()) {
					AnimatedSprite _target = targets.next();

					// A target that has reached the right edge costs a life. The break ends this
					// frame's pass, so at most one escape is counted per frame and the remaining
					// targets wait for the next frame.
					if (_target.getX() >= (camera.getWidth())) {

						addToLife(-1);

						resourcesManager.tPool.recyclePoolItem(_target);
						targets.remove();
						break;
					}

					Iterator<Sprite> projectiles = projectileLL.iterator();

					while (projectiles.hasNext()) {
						Sprite _projectile = projectiles.next();

						// Projectiles are pruned only inside the target loop, so with no targets
						// on screen, stray projectiles stay in the list.
						if (_projectile.getY() >= (resourcesManager.camera
								.getHeight())
								|| _projectile.getX() >= resourcesManager.camera
										.getWidth() + _projectile.getWidth()
								|| _projectile.getX() <= -_projectile
										.getWidth()) {

							resourcesManager.pPool
									.recyclePoolItem(_projectile);
							projectiles.remove();

							continue;
						}

						// On a hit, both sprites go back to their pools and are removed through
						// their iterators. The inner break is needed because _target has already
						// been removed.
						if (_target.collidesWith(_projectile)) {
							resourcesManager.pPool
									.recyclePoolItem(_projectile);
							projectiles.remove();

							resourcesManager.tPool.recyclePoolItem(_target);
							ResourcesManager.getInstance().playBoomSound();
							targets.remove();

							boom = new Boom(_target.getX(), _target.getY(),
									resourcesManager.boomTextureRegion, vbom);
							attachChild(boom);
							boom.showBoom();

							// add to score
							addToScore(1);
							break;
						}

					}

				}
				// This checks for exactly 0. Since escapes are counted at most once per frame, the
				// value should pass through 0 rather than skip it.
				if (scoreLife == 0) {
					resourcesManager.activity.showStartupAds();
					FailGame();
				}
				// Queued spawns and shots join the live lists only after iteration, which avoids a
				// ConcurrentModificationException.
				targetLL.addAll(TargetsToBeAdded);
				TargetsToBeAdded.clear();

				projectileLL.addAll(ProjectilesToBeAdded);
				ProjectilesToBeAdded.clear();
			}
		});
	}

	// PROJECTILE TO BE SHOT BY TARGET (UNUSED IN THIS GAME)
	protected void shootTargetProjectile(float pX, float pY) {
		final Sprite targetProjectile = new Sprite(pX, pY,
				resourcesManager.projectileTextureRegion, vbom);
		targetProjectile.setRotation(180);
		targetProjectile.setScale(0.5f);
		attachChild(targetProjectile);
		MoveYModifier modY = new MoveYModifier(1, pY, 0);
		targetProjectile.registerEntityModifier(modY);
	}

	// THE PROJECTILE SHOT BY THE PLAYER
	private void shootProjectile(float pX, float pY) {
		if (CoolDown.sharedCoolDown().checkValidity()) {
			int offX = (int) (pX - player.getX());
			int offY = (int) (pY - player.getY());

			// A shot fires only when the touch is more than 200 above the player. This also keeps
			// offY positive, so the ratio below never divides by zero.
			if (offY > 200) {
				// Grab a projectile from the pool
				Sprite projectile = resourcesManager.pPool.obtainPoolItem();
				projectile.setPosition(player.getX(), player.getY());

				if (pX < player.getX()) {
					// Both branches compute the same angle. A touch directly above the player (pX
					// equal to the player's x) leaves the rotation at the 0 that the pool's reset
					// gives.
					float angle = (float) Math.toDegrees(Math.atan2(offX, offY));
					projectile.setRotation(angle);
				} else if (pX > player.getX()) {
					float angle = (float) Math.toDegrees(Math.atan2(offX, offY));
					projectile.setRotation(angle);
				}

				projectile.setScale(0.5f);

				attachChild(projectile);

				// How much the projectile needs to travel to exit the screen
				int realY = (int) (resourcesManager.camera.getHeight() + projectile
						.getHeight() / 2);
				// The shot is aimed along the touch direction up to just beyond the top edge. For
				// example, with offX 100, offY 400, the player at y 100 and a top of 820, realX is
				// the player's x plus 180.
				float ratio = (float) offX / offY;
				int realX = (int) (((realY - projectile.getY()) * ratio) + projectile.getX());

				// Determine how much time it will take to reach target
				int offRealX = (int) (realX - projectile.getX());
				int offRealY = (int) (realY - projectile.getY());
				float length = (float) Math.sqrt((offRealX * offRealX)
						+ (offRealY * offRealY));
				float velocity = 480; // 480 pixels / 1 sec
				// The duration is set so that the speed stays at 480 units per second whatever the
				// path length.
				float realDuration = length / velocity;

				// Move that projectile to the target over time
				MoveModifier mod = new MoveModifier(realDuration,
						projectile.getX(), projectile.getY(), realX, realY);
				projectile.registerEntityModifier(mod.deepCopy());

				ProjectilesToBeAdded.add(projectile);
				ResourcesManager.getInstance().playShootingSound();
			}
		}
	}

	// ON SCENE TOUCH EVENT(FOR SHOOTING)
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		boolean handled = false;

		// Only the down event fires, so holding or dragging a finger does not fire more shots.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			shootProjectile(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			handled = true;
		}

		return handled;
	}

	// FAIL GAME
	public void FailGame() {
		resourcesManager.setCurrentScore(this.score);
		// The stored time is in whole seconds, for example 2 minutes and 7 seconds gives 127.
		resourcesManager.setCurrentTime(this.mins * 60 + this.timer);
		SceneManager.getInstance().loadFailScene(engine);
	}

	// WIN GAME (UNUSED)
	public void Win() {
	}

	// RESTART GAME
	public void restart() {

		engine.runOnUpdateThread(new Runnable() {
			public void run() {
				// The HUD goes and the timers and the spawner stop, as when the scene is left.
				disposeScene();

				// createHUD runs after that, on the same thread, and puts new labels on the HUD
				// that keeps the controls.
				scoreText.detachSelf();
				scoreLifeText.detachSelf();
				timerText.detachSelf();
				readyStartGameText.detachSelf();
				createHUD();

				// The sprites still in play go back to their pools.
				projectileLL.addAll(ProjectilesToBeAdded);
				for (Sprite projectile : projectileLL) {
					resourcesManager.pPool.recyclePoolItem(projectile);
				}
				targetLL.addAll(TargetsToBeAdded);
				for (AnimatedSprite target : targetLL) {
					resourcesManager.tPool.recyclePoolItem(target);
				}

				projectileLL.clear();
				ProjectilesToBeAdded.clear();

				targetLL.clear();
				TargetsToBeAdded.clear();

				score = 0;
				scoreLife = 3;
				timer = 0;
				mins = 0;
				readyStartGame = 0;
				isAddLife = false;
				loadCountDown();
			}
		});

	}

}
