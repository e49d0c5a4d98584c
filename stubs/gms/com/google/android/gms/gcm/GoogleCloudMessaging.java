/*
 * Stand-in for Google Play services' GCM client (com.google.android.gms:play-services-gcm),
 * which no registry serves. Only what the app calls: getInstance and register. No network:
 * register hands back a registration id made from the app's package name and the sender id,
 * the same one on every call, as GCM would issue for this app and sender.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

public class GoogleCloudMessaging {

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	/**
	 * Returns a new object on each call, while the real client hands back one shared instance.
	 */
	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		String source = context.getPackageName() + ":" + TextUtils.join(",", senderIds);
		return Integer.toHexString(source.hashCode());
	}
}
