/*
 * Drives the game under Robolectric as a player would, through MainActivity's real views. All time
 * passes through the main looper's clock; run and waitFor idle it, so taps, animations and level
 * play happen only as it advances. Touches are built as MotionEvents in surface pixels.
 * surfacePoint converts an entity's centre to those pixels, treating HUD entities differently from
 * scene entities. find walks the entity tree and child scenes to locate what to tap or check, and
 * field reads private state by reflection. The level helpers chain these calls: openWorld,
 * startLevel, then play, playLevel or playUntilStatusScreen, then tapAndAwaitLevelStart or
 * restartLevel.
 */
package selmevo.christmassaga.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player would: starts MainActivity, lets time pass, taps, drags and presses back. */
public class GameDriver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	public GameDriver() {
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game and waits until the main menu shows and its first slide-in is done. */
	public static GameDriver startToMenu() {
		GameDriver driver = new GameDriver();
		// Waits up to 10 s of game time for the menu scene.
		driver.waitFor(() -> SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_MENU, 10);
		driver.run(1);
		return driver;
	}

	public void run(float seconds) {
		// Milliseconds are truncated: 1/60 s becomes 16 ms and 0.1 s becomes 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Advances a frame at a time until the condition holds; fails after maxSeconds of game time. */
	public void waitFor(BooleanSupplier condition, float maxSeconds) {
		// maxSeconds * 60 steps of 17 ms; 10 s allows 600 steps, about 10.2 s. The condition is
		// tested before each step and once more after the last.
		for (int frame = 0; frame < maxSeconds * 60; frame++) {
			if (condition.getAsBoolean())
				return;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("condition not reached in " + maxSeconds + " s");
	}

	public Camera camera() {
		return ResourceManager.getInstance().camera;
	}

	public Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The top child scene of the current scene, or the scene itself. */
	public Scene topScene() {
		Scene scene = scene();
		// Descends through nested child scenes to the one on top.
		while (scene.hasChildScene())
			scene = scene.getChildScene();
		return scene;
	}

	private View surface() {
		// The first child of the content view is the game's rendering surface, which receives
		// every touch.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private float[] surfacePoint(IEntity entity) {
		float[] point = entity.getSceneCenterCoordinates();
		IEntity root = entity;
		while (root.getParent() != null)
			root = root.getParent();
		Camera camera = camera();
		// HUD entities sit in camera space, so they scale straight to the surface, with y flipped
		// because surface y grows downward. On an 800x480 camera and a 1600x960 surface, (400,
		// 120) becomes (800, 720).
		if (root == camera.getHUD())
			return new float[] { point[0] / camera.getWidth() * camera.getSurfaceWidth(),
					(1 - point[1] / camera.getHeight()) * camera.getSurfaceHeight() };
		// Scene entities go through the camera's own conversion, which also accounts for where the
		// camera is.
		return camera.getSurfaceCoordinatesFromSceneCoordinates(new float[] { point[0], point[1] });
	}

	private void touch(int action, float[] surfacePoint) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same; the event is recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, surfacePoint[0], surfacePoint[1], 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Presses and releases at the entity's centre, then lets the press play out. */
	public void tap(IEntity entity) {
		tapSurface(surfacePoint(entity));
	}

	public void tapScene(float x, float y) {
		tapSurface(camera().getSurfaceCoordinatesFromSceneCoordinates(new float[] { x, y }));
	}

	private void tapSurface(float[] point) {
		touch(MotionEvent.ACTION_DOWN, point);
		// The press is held 0.1 s, and half a second after the release lets what it starts play
		// out.
		run(0.1f);
		touch(MotionEvent.ACTION_UP, point);
		run(0.5f);
	}

	/** Drags from the entity's centre by (dx, dy) scene units in a few moves. */
	public void drag(IEntity entity, float dx, float dy) {
		dragSurface(surfacePoint(entity), dx, dy, 1);
	}

	private void dragSurface(float[] from, float dx, float dy, float after) {
		Camera camera = camera();
		// dy is negated because scene y grows upward and surface y downward; dragging 400 on an
		// 800-wide camera over a 1600-pixel surface moves 800 pixels.
		float sx = dx / camera.getWidth() * camera.getSurfaceWidth(), sy = -dy / camera.getHeight() * camera.getSurfaceHeight();
		touch(MotionEvent.ACTION_DOWN, from);
		// Five moves, 0.05 s apart, each a fifth further; the release lands at the full offset.
		for (int i = 1; i <= 5; i++) {
			run(0.05f);
			touch(MotionEvent.ACTION_MOVE, new float[] { from[0] + sx * i / 5, from[1] + sy * i / 5 });
		}
		touch(MotionEvent.ACTION_UP, new float[] { from[0] + sx, from[1] + sy });
		// Time given after the release; dragThenTap passes 0 so its tap lands while the dragged
		// strip is still moving.
		run(after);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.5f);
	}

	/** Every entity of the type under root (root included) that matches. */
	public static <T> List<T> find(IEntity root, Class<T> type, Predicate<T> match) {
		List<T> found = new ArrayList<>();
		collect(root, type, match, found);
		return found;
	}

	private static <T> void collect(IEntity entity, Class<T> type, Predicate<T> match, List<T> found) {
		// The entity is tested before its children, and a scene's child scene after its children,
		// so matches in child scenes, and in the HUD when searched after, come last in the list.
		if (type.isInstance(entity) && match.test(type.cast(entity)))
			found.add(type.cast(entity));
		for (int i = 0; i < entity.getChildCount(); i++)
			collect(entity.getChildByIndex(i), type, match, found);
		if (entity instanceof Scene && ((Scene) entity).hasChildScene())
			collect(((Scene) entity).getChildScene(), type, match, found);
	}

	/** The visible Text in the current scene tree (child scenes and HUD included) that reads text, else the last that starts with it. */
	public Text text(String text) {
		List<Text> texts = find(scene(), Text.class, t -> t.isVisible() && t.getText().toString().startsWith(text));
		// The HUD is searched after the scene, so its matches end the list.
		if (camera().getHUD() != null)
			texts.addAll(find(camera().getHUD(), Text.class, t -> t.isVisible() && t.getText().toString().startsWith(text)));
		if (texts.isEmpty())
			throw new AssertionError("no text starting with " + text);
		// An exact match wins; otherwise the last text that starts with the string is returned.
		for (Text t : texts)
			if (t.getText().toString().equals(text))
				return t;
		return texts.get(texts.size() - 1);
	}

	/** The entity that shows the region: the sprite's parent when it is a button's face, else the sprite. */
	public IEntity shown(ITextureRegion region) {
		List<Sprite> sprites = find(scene(), Sprite.class, s -> s.getTextureRegion() == region);
		if (camera().getHUD() != null)
			sprites.addAll(find(camera().getHUD(), Sprite.class, s -> s.getTextureRegion() == region));
		if (sprites.isEmpty())
			throw new AssertionError("nothing shows " + region);
		// The last match is taken, which comes from the top child scene or the HUD when they hold
		// one.
		Sprite sprite = sprites.get(sprites.size() - 1);
		// A sprite that is a GrowButton's face is replaced by the button, so taps aim at the
		// button's centre.
		return sprite.getParent() instanceof selmevo.christmassaga.free.Input.GrowButton ? sprite.getParent() : sprite;
	}

	/** One of SFXManager's private music tracks or sounds, by field name. */
	public static org.andengine.audio.BaseAudioEntity sfx(String field) {
		try {
			// Looked up on SFXManager alone and read as a static field, hence get(null).
			java.lang.reflect.Field f = SFXManager.class.getDeclaredField(field);
			f.setAccessible(true);
			return (org.andengine.audio.BaseAudioEntity) f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** From the title page: Play, then drags the world strip to the world and taps it, until its level selector shows. */
	public void openWorld(int world) {
		tap(shown(selmevo.christmassaga.free.Resources.MenuResources.Get().PlayButton));
		run(1);
		float centreX = camera().getWidth() / 2, centreY = camera().getHeight() / 2;
		int current = SceneManager.getInstance().getWorldIndex();
		// Each world is half a camera width along the strip; going from world 0 to world 2 drags
		// by minus one full width.
		if (world != current)
			dragScene(centreX, centreY, (current - world) * centreX, 0);
		tapScene(centreX, centreY);
		waitFor(() -> scene().hasChildScene() && scene().getChildScene() instanceof selmevo.christmassaga.free.Input.LevelSelectorScreen, 5);
		run(1);
	}

	/** Opens the world's level selector, taps the level's button and waits for the level's start screen. */
	public GameScene startLevel(int world, int level) {
		openWorld(world);
		float centreX = camera().getWidth() / 2, centreY = camera().getHeight() / 2;
		// Levels from index 15 are reached by dragging the selector left by half a width first.
		if (level >= 15)
			dragScene(centreX, centreY, -centreX, 0);
		tap(find(scene(), selmevo.christmassaga.free.Input.LevelSelectorButton.class,
				b -> b.worldIndex == world && b.levelIndex == level).get(0));
		// The level's start screen shows as a child scene of the GameScene.
		waitFor(() -> scene() instanceof GameScene && scene().hasChildScene(), 10);
		run(0.5f);
		return (GameScene) scene();
	}

	/** Drags from a scene point by (dx, dy) scene units in a few moves. */
	public void dragScene(float x, float y, float dx, float dy) {
		float[] from = camera().getSurfaceCoordinatesFromSceneCoordinates(new float[] { x, y });
		dragSurface(from, dx, dy, 1);
	}

	/** Drags from a scene point by (dx, dy), then at once taps the point, while the strip still eases back. */
	public void dragThenTap(float x, float y, float dx, float dy) {
		float[] from = camera().getSurfaceCoordinatesFromSceneCoordinates(new float[] { x, y });
		dragSurface(from, dx, dy, 0);
		tapSurface(from);
	}

	/** On a level's start screen: taps to start, then plays on without touching until a status screen shows again; returns it. */
	public Scene playUntilStatusScreen(float maxSeconds) {
		tapScene(camera().getCenterX(), camera().getCenterY());
		waitFor(() -> scene() instanceof GameScene && scene().hasChildScene(), maxSeconds);
		run(0.5f);
		return scene().getChildScene();
	}

	/** Taps the button (shown by the region) on a game status screen that reloads the level, and waits for the level's start screen. */
	public GameScene tapAndAwaitLevelStart(ITextureRegion button) {
		tap(shown(button));
		// Waits for the start screen in particular, since the status screen just tapped is also a
		// child scene.
		waitFor(() -> scene() instanceof GameScene && scene().getChildScene() instanceof selmevo.christmassaga.free.Input.LevelStartupScreen, 10);
		run(0.5f);
		return (GameScene) scene();
	}

	/** On a level's end or pause screen: taps restart and waits for the level's start screen. */
	public GameScene restartLevel() {
		return tapAndAwaitLevelStart(selmevo.christmassaga.free.Resources.WorldCommonResources.Get().RestartLevelButton);
	}

	/** Presses on the entity's centre and holds. */
	public void press(IEntity entity) {
		touch(MotionEvent.ACTION_DOWN, surfacePoint(entity));
	}

	/** Releases on the entity's centre, without letting time pass. */
	public void release(IEntity entity) {
		touch(MotionEvent.ACTION_UP, surfacePoint(entity));
	}

	/** Taps the level's start screen if it shows, then lets Santa run until he reaches x or the run ends. */
	public GameScene runTo(float x) {
		GameScene game = (GameScene) scene();
		// Taps only when the level has not started, so runTo can be called again during a run.
		if (game.gameState == GameScene.GameState.NotStarted)
			tapScene(camera().getCenterX(), camera().getCenterY());
		// Stops when Santa reaches x or the state leaves Running, within 60 s.
		waitFor(() -> game.santa.getX() >= x || game.gameState != GameScene.GameState.Running, 60);
		return game;
	}

	/** Runs the level (started if need be), tapping to jump as Santa reaches each x, then runs to its end or a failure. */
	public GameScene play(float... jumpXs) {
		// runTo(0) starts the level without waiting for any position.
		GameScene game = runTo(0);
		for (float x : jumpXs) {
			runTo(x);
			tapScene(camera().getCenterX(), camera().getCenterY());
		}
		// Float.MAX_VALUE is never reached, so this runs until the level stops running.
		return runTo(Float.MAX_VALUE);
	}

	/** Like tap, but lets no time pass after the release, so what the press starts can be watched from its first step. */
	public void tapAndRelease(IEntity entity) {
		press(entity);
		run(0.1f);
		release(entity);
	}

	/** The Android dialog shown last; fails unless it is showing. */
	public android.app.AlertDialog dialog() {
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is null when none was ever shown.
		if (dialog == null || !dialog.isShowing())
			throw new AssertionError("no dialog showing");
		return dialog;
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE) of the showing dialog and lets it play out. */
	public void pressDialog(int which) {
		dialog().getButton(which).performClick();
		run(0.5f);
	}

	/** A field's value by name, private or package-private, declared on the object's class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) {
		// Walks from the object's class up through its superclasses; a missing field moves on to
		// the next one, and any other reflective failure fails the test.
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
			try {
				java.lang.reflect.Field f = type.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(object);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name + " in " + object.getClass());
	}

	/**
	 * Plays a started level (its start screen showing): taps to start, then runs a frame at a time
	 * while it runs, pressing the screen for a frame once Santa's x reaches each jump point, and
	 * calls eachFrame once before and after every frame. Returns when the level is no longer
	 * running; fails after 60 s of game time.
	 */
	public void playLevel(GameScene scene, int[] jumpAt, Runnable eachFrame) {
		tapScene(camera().getCenterX(), camera().getCenterY());
		// Called once before the first frame as well, so watchers can take their starting values.
		eachFrame.run();
		int next = 0;
		// The state is tested before each frame; if the tap did not set it to Running, no frame is
		// played at all.
		for (int frame = 0; scene.gameState == GameScene.GameState.Running; frame++) {
			// 60 * 60 = 3600 frames of 1/60 s, which is 60 s.
			if (frame > 60 * 60)
				throw new AssertionError("level still running after 60 s");
			// The surface centre is read afresh each frame.
			float[] centre = { surface().getWidth() / 2f, surface().getHeight() / 2f };
			// At most one jump per frame; if Santa passes two jump points at once, they fire on
			// successive frames.
			boolean jump = next < jumpAt.length && scene.santa.getX() >= jumpAt[next];
			if (jump) {
				next++;
				touch(MotionEvent.ACTION_DOWN, centre);
			}
			// The press lasts this one frame, 16 ms once truncated by run.
			run(1 / 60f);
			if (jump)
				touch(MotionEvent.ACTION_UP, centre);
			eachFrame.run();
		}
	}
}
