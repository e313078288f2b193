/*
 * Shifts the default time zone so it is early morning, opens the main menu and checks that its
 * alarm fires at noon the same day. The test then sends that alarm to see NotifyService started,
 * and runs the service at 11:59 and at 12:00. Only the noon run may post a notification, and
 * tapping it must open MainMenuActivity.
 */
package com.priveza.ally;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/** Opening the menu sets the noon alarm; at noon it posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	@Test
	public void noonAlarmPostsReminder() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A zone in which it is now about 5 o'clock, the hour of the day and of the half-day apart.
		int offset = Math.floorMod(5 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
		TimeZone zone = TimeZone.getDefault();
		// At 20:00 UTC the offset is floorMod(5-20, 24) = 9, giving GMT+09:00. At 10:00 UTC it is
		// 19, which is above 12, so it becomes -5 and GMT-05:00. %+03d always writes a sign and
		// two digits.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
		ScheduledAlarm alarm;
		// Created while the shifted zone is the default, so this Calendar keeps that zone after
		// the default is restored, and the time check below still reads local noon.
		Calendar at = Calendar.getInstance();
		try {
			// Setting up the menu runs its onCreate, which schedules the alarm read next.
			Robolectric.buildActivity(MainMenuActivity.class).setup();
			alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
			int today = at.get(Calendar.DAY_OF_YEAR);
			at.setTimeInMillis(alarm.getTriggerAtMs());
			// At about 05:00 noon is still ahead, so the alarm must fall today rather than
			// tomorrow.
			assertEquals(today, at.get(Calendar.DAY_OF_YEAR));
		} finally {
			// Restores the default zone even if an assertion fails, because every later test in
			// the same JVM shares it.
			TimeZone.setDefault(zone);
		}
		assertEquals("12:00:00", String.format("%tT", at));

		// Sending the alarm's PendingIntent delivers the broadcast that starts the service; idling
		// the looper lets that broadcast run.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotifyService.class.getName(), start.getComponent().getClassName());

		ShadowNotificationManager notifications = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE));
		Calendar noon = Calendar.getInstance();
		// One minute before noon the service posts nothing; the same start intent run at 12:00
		// then posts exactly one notification.
		noon.set(2030, Calendar.JUNE, 1, 11, 59, 0);
		SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
		// flags 0 and startId 1; each run uses a fresh service instance.
		Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1);
		assertEquals(0, notifications.size());

		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		SystemClock.setCurrentTimeMillis(noon.getTimeInMillis());
		Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 2);
		assertEquals(1, notifications.size());
		Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(MainMenuActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(shadowOf(notifications.getAllNotifications().get(0).contentIntent).isActivityIntent());
	}
}
