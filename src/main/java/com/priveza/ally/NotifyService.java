/*
 * Posts a reminder notification that opens the main menu. The post happens only when
 * `onStartCommand` runs during the local minute 12:00, matching the noon alarm that
 * `MainMenuActivity` schedules. Starts at any other time post nothing. `onCreate` fetches the
 * `NotificationManager` that `sendNotif` relies on.
 */
package com.priveza.ally;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.text.format.Time;

import java.util.Timer;
import java.util.TimerTask;

public class NotifyService extends Service {

	Timer timer = new Timer();
	NotificationManager nm;
	long interval = 1 * 1000;
	// значение для нотификации
	private static final int NOTIFY_ID = 101;
	// задача
	TimerTask tTask;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Time time = new Time();
		time.setToNow();

		// A start at 12:00:45 passes this check; one at 12:01:00 or 11:59:59 does not.
		if (time.hour == 12 && time.minute == 0) {
			sendNotif();
			return super.onStartCommand(intent, flags, startId);
		}

		// 0 is `START_STICKY_COMPATIBILITY`, the restart mode returned when no notification was
		// sent.
		return 0;
	}

	// посылаем уведомление
	void sendNotif() {
		Context context = getApplicationContext();
		// This is who should be launched if the user selects our notification.
		Intent notificationIntent = new Intent(context, MainMenuActivity.class);
		// CLEAR_TOP with SINGLE_TOP brings back an existing main menu above cleared activities
		// instead of stacking a new copy.
		notificationIntent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// `FLAG_CANCEL_CURRENT` cancels any earlier `PendingIntent` for this intent before the new
		// one is made, so only the newest notification's target is live.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		Resources res = context.getResources();
		Notification.Builder builder = new Notification.Builder(context);

		Notification notification;
		 
			builder.setContentIntent(contentIntent)
			            .setSmallIcon(R.drawable.book)
			            // большая картинка
			            .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.book))
			            .setTicker("Что тебя ждет сегодня?")
			            .setWhen(System.currentTimeMillis())
			            .setAutoCancel(true)
			            .setContentTitle("Карманный справочник мессии")
			            .setContentText("На какой вопрос сегодня ты хочешь получить ответ?"); 
			          
			        
			          notification = builder.build();
		notification.ledARGB = Color.RED;
		// With on at 1 ms and off at 0 ms, the LED stays lit steadily instead of blinking.
		notification.ledOffMS = 0;
		notification.ledOnMS = 1;
		
		// The LED fields take effect only with `FLAG_SHOW_LIGHTS` set. `FLAG_AUTO_CANCEL` removes
		// the notification once it is tapped.
		notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_INSISTENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 101 means each new post replaces the earlier notification instead of adding
		// one.
		nm.notify(NOTIFY_ID, notification);
	}

}
