/*
 * Plays space level 2 with a single jump at 2275 and checks every pickup Santa takes, frame by
 * frame. checkFrame notes where each untaken pickup stood on the last frame. When score, coins or
 * stars change, the one nearest Santa is the one taken. Its kind must change the totals by its
 * RULES row and a matching points indicator must appear where it stood. Each indicator is then
 * followed for 30 frames to see that it rose. After the run the test checks that every kind was
 * taken, that no pickup on the running path was missed, that no disposed sprite remains and how
 * long the tip showed.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Effects.PointsIndicator;
import selmevo.christmassaga.free.Elements.IGameElement;
import selmevo.christmassaga.free.Elements.IScoreContainer;

/**
 * Space level 2 (world 2, level 1), one jump for the robot in the air: every pickup Santa takes
 * changes coins, score and stars by its kind's rule and shows its points rising from where it was
 * taken; the opening tip shows its text for its 3 seconds; a star's white flash leaves the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementPickupsTest {
	/** Kind: coins, points, stars. */
	static final Map<String, int[]> RULES = Map.of("Coin", new int[] { 1, 1, 0 }, "SpaceBadge", new int[] { 1, 1, 0 },
			"Star", new int[] { 0, 30, 1 }, "SingleAlianShip", new int[] { 0, 5, 0 }, "CandyStick",
			new int[] { 0, 20, 0 }, "Robot", new int[] { 0, 10, 0 });
	static final String TIP = "Collect coins and stars!";

	GameDriver game;
	GameScene scene;
	/**
	 * Kinds taken at least once; it must end equal to RULES' keys.
	 */
	final Set<String> taken = new HashSet<>();
	/**
	 * Where each taken pickup stood, matched after the run against the level data.
	 */
	final List<float[]> takenAt = new ArrayList<>();
	final List<Object[]> rising = new ArrayList<>(); // indicator text, start y, frames left
	int score, coins, stars;
	long tipFirst = -1, tipLast = -1; // game clock while the tip shows
	Map<IScoreContainer, float[]> untaken = new java.util.HashMap<>(); // where each was on the last frame

	@Test
	public void pickupsAddCoinsPointsAndStarsByKindWithRisingPoints() {
		game = GameDriver.startToMenu();
		UserDataManager.SetHighestUnlockedLevel(2, 1);
		int coinsBefore = UserDataManager.GetTotalCoins();
		scene = game.startLevel(2, 1);
		coins = scene.coins;
		assertEquals(coinsBefore, coins);

		// The single jump, 2275 to about 2750, carries Santa over the robot in the air.
		game.playLevel(scene, new int[] { 2275 }, this::checkFrame);

		assertEquals(GameScene.GameState.LevelCleared, scene.gameState);
		// checkFrame fails on any kind without a rule, so equality means every ruled kind was
		// taken and no other.
		assertEquals(RULES.keySet(), taken);
		assertEquals(3, scene.stars);
		// every pickup on the running path is taken (the jump, 2275 to about 2750, passes over some):
		// none is lost on the way
		selmevo.christmassaga.free.Levels.LevelLoader level = ResourceManager.getInstance().levelLoader;
		for (int i = 0; i < level.GetGameElementCount(); i++) {
			selmevo.christmassaga.free.Levels.GameElementLevelData item = level.GetGameElement(i);
			// Items at a height of 250 or less are on the running path; those between x 2200 and
			// 2800 lie under the jump and are skipped. Each other item must match a taken spot
			// within 5 units in x and 20 in y.
			if (RULES.containsKey(item.getLevelItemType().toString()) && item.getInitY() <= 250
					&& (item.getInitX() < 2200 || item.getInitX() > 2800))
				assertTrue(item.getLevelItemType() + " at " + item.getInitX() + " taken", takenAt.stream()
						.anyMatch(at -> Math.abs(at[0] - item.getInitX()) < 5 && Math.abs(at[1] - item.getInitY()) < 20));
		}
		// Every indicator followed must have run its 30 frames before the level ended.
		assertTrue("indicators left to check: " + rising.size(), rising.isEmpty());
		// each star's white flash is gone from the scene once it has faded
		assertTrue(GameDriver.find(scene, Sprite.class, Sprite::isDisposed).isEmpty());
		assertTrue(tipFirst >= 0);
		// The SystemClock uptime moves only as the main looper is idled, so first and last
		// sightings of the tip differ by its showing time, 3000 ms within 50.
		assertEquals(3000, tipLast - tipFirst, 50);
	}

	private void checkFrame() {
		// The tip is looked for in the camera's HUD, not in the scene.
		if (!GameDriver.find(game.camera().getHUD(), Text.class, t -> t.isVisible() && TIP.equals(t.getText().toString()))
				.isEmpty()) {
			tipLast = android.os.SystemClock.uptimeMillis();
			// Only the first sighting sets tipFirst; every sighting moves tipLast.
			tipFirst = tipFirst < 0 ? tipLast : tipFirst;
		}
		if (scene.score != score || scene.coins != coins || scene.stars != stars) {
			// The taken item is looked up among the last frame's untaken pickups, since once
			// collected it no longer counts as untaken.
			IScoreContainer item = nearestToSanta();
			float[] at = untaken.get(item);
			String kind = GameDriver.<Object>field(item, "levelItemType").toString();
			int[] rule = RULES.get(kind);
			assertTrue("no rule for " + kind, rule != null);
			assertEquals(kind + " coins", rule[0], scene.coins - coins);
			assertEquals(kind + " points", rule[1], scene.score - score);
			assertEquals(kind + " stars", rule[2], scene.stars - stars);
			taken.add(kind);
			takenAt.add(at);
			// The indicator must read the kind's points with a plus sign, such as +30 for a star,
			// and start where the item stood.
			Text shown = indicatorAt(at, "+" + rule[1]);
			// Each followed indicator holds its text, its starting y and a countdown of 30 frames,
			// half a second at 60 frames a second.
			rising.add(new Object[] { shown, shown.getY(), new int[] { 30 } });
		}
		for (Object[] r : new ArrayList<>(rising))
			if (--((int[]) r[2])[0] == 0) {
				assertTrue("points rise", ((Text) r[0]).getY() > (float) r[1] + 100);
				rising.remove(r);
			}
		score = scene.score;
		coins = scene.coins;
		stars = scene.stars;
		// Rebuilt after the checks, so the next frame compares against this frame's positions.
		untaken.clear();
		List<IGameElement> elements = GameDriver.field(scene, "currentGameElementArray");
		for (IGameElement e : elements)
			if (e instanceof IScoreContainer && e.GetEntity().isVisible() && !((IScoreContainer) e).IsCollected())
				untaken.put((IScoreContainer) e, new float[] { e.GetX(), e.GetY() });
	}

	/** The pickup untaken on the last frame that lies nearest to Santa: the one he just took. */
	private IScoreContainer nearestToSanta() {
		IScoreContainer nearest = null;
		double best = Double.MAX_VALUE;
		for (IScoreContainer item : untaken.keySet()) {
			float[] at = untaken.get(item);
			// The pickup's last-frame position against Santa's current one.
			double d = Math.hypot(at[0] - scene.santa.getX(), at[1] - scene.santa.getY());
			if (d < best) {
				best = d;
				nearest = item;
			}
		}
		// Fails if no untaken pickup lay within 200 units of Santa.
		assertTrue("nothing taken near Santa", nearest != null && best < 200);
		return nearest;
	}

	/** The shown points indicator that reads the text and starts where the item was taken. */
	private Text indicatorAt(float[] at, String points) {
		for (PointsIndicator indicator : GameDriver.find(scene, PointsIndicator.class, p -> p.isVisible() && p.hasParent())) {
			Text text = GameDriver.field(indicator, "pointsText");
			// The text must be within 10 units in x and from 1 below to 20 above the taken spot,
			// which holds only for the indicator that has just appeared.
			if (text.getText().toString().equals(points) && Math.abs(text.getX() - at[0]) < 10 && text.getY() >= at[1] - 1
					&& text.getY() < at[1] + 20)
				return text;
		}
		throw new AssertionError("no " + points + " shown at " + at[0] + "," + at[1]);
	}
}
