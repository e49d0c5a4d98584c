/*
 * Sets up the Robolectric sandbox so the app behaves as it would on a phone, then drives the app
 * the way a user and the system would. setUp must run before any other call: it starts the shared
 * portal once and sets the serverUrl property the app reads, grants the permissions, registers
 * storage sizes, resets Play services to SUCCESS and brings the network up. Tests then open
 * screens with start, read the intents the app launches through started and next, and pump the
 * main looper with await until background work ends. login chains these steps: it fills the login
 * form, waits for a launch and builds the launched activity.
 */
package com.belbevo.gdgkanpur;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import portal.SchoolPortal;

/**
 * The host's part: gives the Robolectric device what a phone has (network, storage, the
 * permissions the manifest asks for, Play services), points the app at the portal stand-in and
 * follows the activities the app starts.
 */
public final class Device {

	/** One portal per sandbox: ServerData reads the serverUrl setting once. */
	static SchoolPortal portal;
	/** What Play services answer; a phone with them says SUCCESS. */
	static int playServices;

	/**
	 * Answers isGooglePlayServicesAvailable from the static playServices field, so a test changes
	 * the answer by assigning that field before the app asks.
	 */
	@Implements(GooglePlayServicesUtil.class)
	public static class PlayServices {
		@Implementation
		public static int isGooglePlayServicesAvailable(Context context) {
			return playServices;
		}
	}

	static void setUp() throws IOException {
		// The null check keeps one portal and one serverUrl value for the whole sandbox; later
		// calls skip this block and reuse both.
		if (portal == null) {
			portal = new SchoolPortal(0);
			System.setProperty("serverUrl", portal.url());
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// mkdirs makes sure the app finds an existing external directory when it writes files
		// there.
		File sdCard = Environment.getExternalStorageDirectory();
		sdCard.mkdirs();
		// Both volumes get 100000 blocks with 50000 free and 50000 available, so the app's storage
		// checks pass until noStorage replaces these figures.
		ShadowStatFs.registerStats(sdCard, 100000, 50000, 50000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
		// This is reset on every setUp because the field is static and a test may have set another
		// answer, such as SERVICE_MISSING.
		playServices = ConnectionResult.SUCCESS;
		online(true);
	}

	/** A phone with no free storage, outside or inside. */
	static void noStorage() {
		// Keeps the same total but registers zero free and zero available blocks, which overwrites
		// what setUp registered until the next setUp.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 0, 0);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 0, 0);
	}

	/**
	 * true makes a connected Wi-Fi NetworkInfo the active network; false sets null, so the app
	 * finds no active network.
	 */
	static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() moves the activity through create, start and resume, so the returned activity is
		// already showing its layout.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The intent of the activity the app started last, without taking it. */
	static Intent started() {
		// A peek leaves the intent queued, so a later next or clearStarted still sees it; it
		// returns null when nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Creates the activity the app started, as Android would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next() throws ClassNotFoundException {
		// This takes the intent out of the queue and loads the class named in its component, then
		// passes the same intent on so its extras reach the activity. If nothing was started, or
		// the intent has no component, this throws NullPointerException.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	/** Runs the main looper until the app's background work makes done true (10 s at most). */
	static void await(BooleanSupplier done) throws InterruptedException {
		// With a 10000 ms deadline and a 20 ms sleep per round, the loop runs at most about 500
		// rounds.
		long end = System.currentTimeMillis() + 10000;
		do {
			// Idling first runs the main-thread work that background tasks post on completion, and
			// only then checks the condition; the sleep gives worker threads time to progress.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		throw new AssertionError("timed out");
	}

	static void clearStarted() {
		// Takes queued intents until none is left; the empty body is the whole loop, so a later
		// started() sees only newer launches.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	/** Logs in on the login screen as a parent would; the app then opens HomeScreen. */
	static HomeScreen login(String user, String password) throws Exception {
		LoginInfo login = start(LoginInfo.class);
		((EditText) login.findViewById(R.id.loginname)).setText(user);
		((EditText) login.findViewById(R.id.loginPass)).setText(password);
		login.findViewById(R.id.login).performClick();
		// A refused login never starts anything, so here it would fail after the 10 s timeout.
		await(() -> started() != null);
		return next();
	}

	static void tap(Activity activity, int id) {
		View view = activity.findViewById(id);
		// When the id is not in the activity's layout, findViewById gives null and this call
		// throws.
		view.performClick();
	}
}
