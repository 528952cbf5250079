/*
 * A manual driver rather than an assertion test: it starts the game, advances it frame by frame
 * and prints the scene chain each time it changes, then runs the commands from the "play" system
 * property. Each command that acts on the game is echoed and followed by half a second of frames.
 * describe builds the chain text, show adds the visible texts, and target turns a name into a
 * shown entity.
 */
package selmevo.christmassaga.free;

import java.lang.reflect.Field;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;
import selmevo.christmassaga.free.Resources.WorldCommonResources;

/**
 * The start command: `mvn -q test -Dtest=Play [-Dplay="tap PlayButton; wait 1; show"]`. Starts the
 * game, prints each scene as it shows, then runs the commands, separated by ';':
 * tap NAME (a MenuResources or WorldCommonResources region field, or the start of a shown text),
 * at X Y (a tap at scene coordinates), wait SECONDS, back, show.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Set at the start of play; every helper reads it.
	 */
	GameDriver game;
	/**
	 * The last printed chain, so await prints only changes.
	 */
	String lastShown = "";

	@Test
	public void play() throws Exception {
		// Built with new rather than startToMenu, so the first await prints the scenes of the
		// start itself.
		game = new GameDriver();
		await(3);
		// A blank entry, as left by a trailing ';' or an absent property, trims to nothing,
		// matches the empty case and is skipped.
		for (String command : System.getProperty("play", "").split(";")) {
			// The limit of 2 keeps the rest of the command, spaces included, in words[1], so tap
			// can name text with several words.
			String[] words = command.trim().split("\\s+", 2);
			switch (words[0]) {
				case "tap": game.tap(target(words[1])); break;
				case "at": String[] xy = words[1].split("\\s+");
					game.tapScene(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
				// wait and show continue past the echo and the half-second pause that the other
				// commands get.
				case "wait": await(Float.parseFloat(words[1])); continue;
				case "back": game.back(); break;
				case "show": show(); continue;
				case "": continue;
				// An unknown command is printed and skipped; it does not stop the run.
				default: System.out.println("unknown command: " + command); continue;
			}
			System.out.println("> " + command.trim());
			await(0.5f);
		}
		show();
	}

	private void await(float seconds) {
		// Frames run at 60 per second: wait 1.5 runs 90 frames of 1/60 s, describing the chain
		// after each one.
		for (int frame = 0; frame < seconds * 60; frame++) {
			game.run(1 / 60f);
			String shown = describe();
			if (!shown.equals(lastShown))
				System.out.println("showing: " + shown);
			lastShown = shown;
		}
	}

	/**
	 * Walks the child scene chain from the current scene, for example "MainMenuScene >
	 * CoinPurchaseScreen"; with no scene it gives "nothing".
	 */
	private String describe() {
		Scene scene = game.scene();
		if (scene == null)
			return "nothing";
		StringBuilder text = new StringBuilder(scene.getClass().getSimpleName());
		while (scene.hasChildScene()) {
			scene = scene.getChildScene();
			text.append(" > ").append(scene.getClass().getSimpleName());
		}
		return text.toString();
	}

	private void show() {
		System.out.println("showing: " + describe());
		// Scene texts must be visible and have their centre on screen; HUD texts need only be
		// visible.
		List<Text> texts = GameDriver.find(game.scene(), Text.class, t -> t.isVisible() && onScreen(t));
		if (game.camera().getHUD() != null)
			texts.addAll(GameDriver.find(game.camera().getHUD(), Text.class, t -> t.isVisible()));
		for (Text text : texts)
			System.out.println("  text: " + text.getText());
	}

	private boolean onScreen(IEntity entity) {
		// Inclusive bounds: a text counts as on screen when its centre lies within the camera's
		// minimum and maximum x and y, however much of it is cut off.
		float[] centre = entity.getSceneCenterCoordinates();
		return centre[0] >= game.camera().getXMin() && centre[0] <= game.camera().getXMax()
				&& centre[1] >= game.camera().getYMin() && centre[1] <= game.camera().getYMax();
	}

	private IEntity target(String name) throws IllegalAccessException {
		// MenuResources is searched first, so a name in both resolves to its menu region; only
		// public fields holding a texture region match, anything else falls back to text.
		for (Object resources : new Object[] { MenuResources.Get(), WorldCommonResources.Get() })
			for (Field field : resources.getClass().getFields())
				if (field.getName().equals(name) && field.get(resources) instanceof ITextureRegion)
					return game.shown((ITextureRegion) field.get(resources));
		return game.text(name);
	}
}
