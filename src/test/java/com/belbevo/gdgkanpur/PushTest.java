/*
 * Simulates push messages end to end. broadcast sends a GCM-style intent to the app's receiver and
 * runs the main looper. push adds the type and message extras, takes the first posted
 * notification, checks its text, and starts GCMNotificationHandlerActivity with the intent saved
 * in the notification's PendingIntent, as a tap would. Each test logs in first so a student is
 * stored; where a refresh is checked, the test empties that table beforehand and then waits for
 * the handler to open the matching screen.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A GCM message -> notification -> GCMNotificationHandlerActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The same application is used for sending broadcasts, the database and the notification
	 * manager.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private SchoolManagerDBhandler db;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		db = new SchoolManagerDBhandler(app);
	}

	/**
	 * GCM's broadcast (the host's part). Robolectric registers manifest receivers without their
	 * android:permission, so a plain sendBroadcast reaches GcmBroadcastReceiver as GCM's would.
	 */
	private void broadcast(String action, String... extras) {
		// The action is the fixed prefix plus the given suffix, such as RECEIVE or REGISTRATION.
		// Extras come as name-value pairs, name at even index; an odd count makes the last name's
		// value lookup throw ArrayIndexOutOfBoundsException.
		Intent intent = new Intent("com.google.android.c2dm.intent." + action).addCategory(app.getPackageName());
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		app.sendBroadcast(intent);
		// Idling runs the receiver and any main-thread work it posts, before the caller looks for
		// the notification.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends the message, then taps the notification it posted. */
	private GCMNotificationHandlerActivity push(String type, String... extras) throws Exception {
		// The message is the type plus " news": "Remarks" gives "Remarks news", which the
		// notification text must equal.
		List<String> all = new ArrayList<String>(Arrays.asList("type", type, "message", type + " news"));
		all.addAll(Arrays.asList(extras));
		broadcast("RECEIVE", all.toArray(new String[0]));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(type + " news", shown.extras.getString(Notification.EXTRA_TEXT));
		// getSavedIntent returns the intent wrapped in the PendingIntent, which is what a tap on
		// the notification would deliver.
		Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
		// Drains the HomeScreen launch left from login, so assertOpens waits only for the
		// handler's own launch.
		Device.clearStarted();
		return Device.start(GCMNotificationHandlerActivity.class, tapped);
	}

	private void assertOpens(Class<?> screen) throws Exception {
		Device.await(() -> Device.started() != null);
		assertEquals(screen.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void remarksPushRefreshesRemarks() throws Exception {
		Device.login("aarav", "aarav@123");
		// The table is emptied first, so a first row afterwards shows the push fetched remarks
		// again.
		db.deleteFromRemarksInfo();
		push("Remarks");
		assertOpens(Remarks.class);
		assertEquals("Did very well in the maths test.", db.fetchFromRemarksInfoTable()[0].getRemarks());
	}

	@Test
	public void circularPushRefreshesCirculars() throws Exception {
		Device.login("meera", "meera456");
		db.deleteFromCircularInfo();
		push("Student Circular");
		assertOpens(Circular.class);
		assertEquals("Parent-teacher meeting", db.fetchFromCircularTable()[1].getNameCircular());
	}

	@Test
	public void homeworkPushRefreshesHomework() throws Exception {
		Device.login("aarav", "aarav@123");
		db.deleteFromHomeworkInfo();
		push("Student Homework");
		assertOpens(HomeWork.class);
		assertEquals(3, db.fetchFromHomeworkTable().length);
	}

	@Test
	public void eventPushRefreshesThatMonthAndOffersTheCalendar() throws Exception {
		Device.login("aarav", "aarav@123");
		push("Student Event", "fromdate", "01-05-2024", "todate", "31-05-2024");
		// Waits until the month's two events are stored and the latest dialog's message contains
		// "named", which marks the calendar offer; that message joins the pushed from and to dates
		// with the push message.
		Device.await(() -> db.fetchFromEventTable().length == 2
				&& ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("named"));
		assertEquals("2", db.fetchFromEventTable()[0].getEventdate());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("There is a new update in event calendar from 01-05-2024 to 31-05-2024 named Student Event news.",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertOpens(Event.class);
	}

	@Test
	public void updatePushOpensTheDownloadPage() throws Exception {
		Device.login("aarav", "aarav@123");
		// The update push shows a dialog; its positive button opens a browser on
		// SchoolURL.SCHOOL_URL plus "/app".
		push("UpdateStudentApp");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Aplication Update: New Release", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_VIEW, Device.started().getAction());
		assertEquals(SchoolURL.SCHOOL_URL + "/app", Device.started().getDataString());
	}

	@Test
	public void offlinePushSaysSoAndCloses() throws Exception {
		Device.login("aarav", "aarav@123");
		db.deleteFromRemarksInfo();
		// Offline, the handler only shows a toast and finishes, so nothing is launched and the
		// remarks table stays empty.
		Device.online(false);
		GCMNotificationHandlerActivity handler = push("Remarks");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("innernet/wi-fi not available", ShadowToast.getTextOfLatestToast());
		assertTrue(handler.isFinishing());
		assertNull(Device.started());
		assertEquals(0, db.fetchFromRemarksInfoTable().length);
	}

	@Test
	public void registrationStoresTheRegistrationId() {
		// A registration broadcast must store its id under "REGID" in the default shared
		// preferences.
		broadcast("REGISTRATION", "registration_id", "reg-42");
		assertEquals("reg-42", PreferenceManager.getDefaultSharedPreferences(app).getString("REGID", null));
	}
}
