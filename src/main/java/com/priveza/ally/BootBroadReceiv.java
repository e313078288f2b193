/*
 * Any broadcast delivered here starts the same service without reading the intent, so
 * NotifyService alone decides whether a reminder is posted.
 */
package com.priveza.ally;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the noon alarm set by MainMenuActivity: starts NotifyService, which posts the reminder.
 */
public class BootBroadReceiv extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, NotifyService.class));
	}
}
