/*
 * After the play button, three leftward drags of half the screen width each bring the page showing
 * "Peraliyan" to the centre. Tapping the centre must start a view intent whose id parameter names
 * its store page and must open no child scene. When no activity can take the intent, a second tap
 * still opens nothing.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selmevo.christmassaga.free.Resources.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class PeraliyanCardTest {
	@Test
	public void tappingTheCentredPeraliyanCardOpensItsStorePage() {
		GameDriver game = GameDriver.startToMenu();
		float w = game.camera().getWidth(), h = game.camera().getHeight();
		game.tap(game.shown(MenuResources.Get().PlayButton));
		game.run(1);
		for (int i = 0; i < 3; i++)
			game.dragScene(w / 2, h / 2, -w / 2, 0);
		game.text("Peraliyan");

		game.tapScene(w / 2, h / 2);
		// getNextStartedActivity returns the intent the tap started and removes it from the queue.
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.example.peraliyan.free", intent.getData().getQueryParameter("id"));
		assertFalse(game.scene().hasChildScene());

		// with no store app to open the page, the tap does nothing
		shadowOf(game.activity.getApplication()).checkActivities(true);
		game.tapScene(w / 2, h / 2);
		assertFalse(game.scene().hasChildScene());
	}
}
