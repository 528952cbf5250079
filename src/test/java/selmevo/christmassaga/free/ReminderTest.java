/*
 * Checks that starting the game schedules exactly one alarm about a day ahead and that firing it
 * posts a notification titled with the app name, whose content intent opens MainActivity with the
 * StartedByReminder extra. After the first activity is destroyed, a new MainActivity built from
 * that intent must send an analytics hit labelled StartedByReminder.
 */
package selmevo.christmassaga.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.Tracker;
import com.selmevo.christmassaga.free2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	@Test
	public void startSchedulesReminderWhoseNotificationStartsGameReportedToAnalytics() {
		GameDriver game = GameDriver.startToMenu();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		long inADay = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
		// Within 60000 ms of now plus one day, which allows for the time between scheduling and
		// this check.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - inADay) < 60_000);

		alarms.fireAlarm(alarm);
		// One second of frames runs before the notifications are read.
		game.run(1);
		NotificationManager notifications = (NotificationManager) game.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(game.activity.getString(R.string.app_name), reminder.extras.getString(Notification.EXTRA_TITLE));
		Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
		assertTrue(shadowOf(reminder.contentIntent).isActivity());
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
		assertTrue(opens.getBooleanExtra("StartedByReminder", false));

		// The player leaves the game, then taps the reminder, which starts it anew.
		game.controller.pause().stop().destroy();
		// Cleared so the check below sees only hits sent by the new activity.
		Tracker.SentHits.clear();
		// Only create and start run; the hit must already be sent by then.
		Robolectric.buildActivity(MainActivity.class, opens).create().start();
		assertTrue(Tracker.SentHits.stream().anyMatch(hit -> "StartedByReminder".equals(hit.get("label"))));
	}
}
