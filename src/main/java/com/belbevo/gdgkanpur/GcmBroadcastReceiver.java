/*
 * Handles two kinds of broadcast in one method. A registration broadcast only saves its id and
 * returns. Any other broadcast saves its type, then posts a notification whose tap opens
 * GCMNotificationHandlerActivity with all of the broadcast's extras. Both values go to the default
 * shared preferences, where other screens read them by key.
 */
package com.belbevo.gdgkanpur;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

/**
 * Receives GCM's broadcasts: a registration id is stored under "REGID", a message's type under
 * "N" (read by GCMNotificationHandlerActivity) and the message is shown as a notification.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The registration check has to come first. Without the return, a registration broadcast
		// would also overwrite "N" and post a notification with no message text.
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putString("REGID", intent.getStringExtra("registration_id")).commit();
			return;
		}
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("N", intent.getStringExtra("type")).commit();

		// the tap opens the handler with the message's extras (fromdate, todate, message)
		Intent handler = new Intent(context, GCMNotificationHandlerActivity.class);
		handler.putExtras(intent.getExtras());
		handler.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT keeps reusing one pending intent and replaces
		// its extras, so a tap always opens the handler with the latest message's extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, handler,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// The notification id is always 1, so each new message replaces the one already shown
		// instead of stacking.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(intent.getStringExtra("message"))
				.setAutoCancel(true)
				.setContentIntent(pendingIntent);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(1, builder.build());
	}
}
