/*
 * Schedules a one-shot alarm a day ahead. As the BroadcastReceiver that alarm targets, it then
 * posts a notification whose tap launches MainActivity with the reminder extra. The same request
 * code and intent make each scheduling call replace the pending alarm instead of adding another.
 */
package selmevo.christmassaga.free.Util.Reminders;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.selmevo.christmassaga.free2.R;

import selmevo.christmassaga.free.MainActivity;
import selmevo.christmassaga.free.ResourceManager;

/**
 * Reminds the player to come back: ScheduleReminders sets an alarm a day ahead (each app start
 * moves it), and the alarm's broadcast posts a notification that opens the game with the extra
 * "StartedByReminder" = true (read by GoogleAnalyticsHandler).
 */
public class ReminderService extends BroadcastReceiver {

	public static final String StartedByReminderExtra = "StartedByReminder";
	public static final String ChannelId = "reminders";
	public static final int NotificationId = 1;
	public static final long ReminderDelayMillis = AlarmManager.INTERVAL_DAY;

	// set (or move) the reminder alarm to a day from now
	public static void ScheduleReminders() {
		Context context = ResourceManager.getInstance().activity;
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager == null) {
			return;
		}
		Intent intent = new Intent(context, ReminderService.class);
		// Request code 0 and the same explicit intent match the earlier PendingIntent, so set
		// replaces the old alarm; FLAG_IMMUTABLE is required on recent Android versions.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// RTC wall-clock alarms don't wake the device; the broadcast is delivered the next time it
		// wakes after the due time.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + ReminderDelayMillis, pendingIntent);
		Log.v("ReminderService", "Reminder scheduled");
	}

	// the alarm went off: post the reminder notification
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager == null) {
			return;
		}

		Intent launchIntent = new Intent(context, MainActivity.class);
		launchIntent.putExtra(StartedByReminderExtra, true);
		// NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP brings an
		// existing MainActivity to the top instead of stacking a new one.
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification.Builder builder;
		// From Android O a notification needs a channel; creating a channel that already exists
		// leaves it unchanged, so repeating this on every broadcast has no effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(ChannelId, "Reminders",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, ChannelId);
		} else {
			builder = new Notification.Builder(context);
		}
		Notification notification = builder
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("Santa needs your help! Come back and play.")
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		// The fixed id makes a new reminder replace an unread one instead of piling up, and
		// setAutoCancel removes it once tapped.
		notificationManager.notify(NotificationId, notification);
	}
}
