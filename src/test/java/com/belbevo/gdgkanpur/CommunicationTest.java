/*
 * Robolectric tests that log in through Device, open the communication tabs and read what the
 * lists actually draw. inboxOutboxAndDetails checks the tab labels, the inbox and outbox rows and
 * the detail screen a row opens. writeToTeacher checks that an empty subject is refused before any
 * dialog, and that a sent message ends up first in the outbox. portalDownSaysNotSent points the
 * portal URL at a closed port to get the failure dialog.
 */
package com.belbevo.gdgkanpur;

import static com.belbevo.gdgkanpur.JobsTest.open;
import static com.belbevo.gdgkanpur.JobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.CustomCommunicationOutboxListAdapter;
import com.belbevo.adapters.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.ServerData;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Communication (inbox, outbox, message details) and writing to the teacher. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	/** One text view of every row, as the list draws it. */
	private static List<String> column(Activity a, int field) {
		// getView is called for every row with no recycled view, so the text comes from the
		// adapter as it would be drawn, even for rows off screen.
		ListView list = (ListView) a.findViewById(R.id.listViewMsg);
		ListAdapter ad = list.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < ad.getCount(); i++)
			out.add(((TextView) ad.getView(i, null, list).findViewById(field)).getText().toString());
		return out;
	}

	/** Taps row 1 and checks the detail screen it opens. */
	private static void details(Activity box, String subject, String message) throws Exception {
		((ListView) box.findViewById(R.id.listViewMsg)).performItemClick(null, 1, 1);
		// Position 1 is the second row, and the intent started by the tap must carry id 1.
		assertEquals(1, Device.started().getIntExtra("id", -1));
		Activity d = Device.next();
		assertEquals(subject, ((TextView) d.findViewById(R.id.subTextView)).getText().toString());
		assertEquals(message, ((TextView) d.findViewById(R.id.textViewMsg)).getText().toString());
		// The photo check is handed to Device.await instead of being asserted once, since the
		// image may arrive after the detail screen opens.
		Device.await(() -> JobsTest.photo((ImageView) d.findViewById(R.id.img1)));
	}

	@Test
	public void inboxOutboxAndDetails() throws Exception {
		Communication1 tabs = open(Device.login("aarav", "aarav@123"), "communication");
		String[] labels = new String[3];
		String[] tags = { "All", "History", "Issued" };
		for (int i = 0; i < 3; i++)
			labels[i] = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tags[i])).getIndicatorLabel();
		assertEquals(Arrays.asList("Inbox", "Outbox", "Compose"), Arrays.asList(labels));
		tab(tabs, "Issued", WriteToTeacher.class);

		Communication in = tab(tabs, "All", Communication.class);
		assertEquals(Arrays.asList("Mr. Ravi Kumar", "Mrs. Asha Verma", "Ms. Neha Gupta"), column(in, R.id.empName));
		assertEquals(Arrays.asList("Maths test", "Summer vacation", "Homework"), column(in, R.id.sub));
		details(in, "Summer vacation", "School stays closed from 22 June.");

		CommunicationOutbox out = tab(tabs, "History", CommunicationOutbox.class);
		assertEquals(Arrays.asList("Mr. Ravi Kumar", "Mrs. Asha Verma"), column(out, R.id.empName));
		assertEquals(Arrays.asList("Leave", "Bus timing"), column(out, R.id.sub));
		details(out, "Bus timing", "Can the bus come ten minutes later?");

		// a sender without a photo: the row is drawn without one
		String[] row = { "Mr. Ravi Kumar" }, noPhoto = { null };
		ListView list = (ListView) in.findViewById(R.id.listViewMsg);
		new MyCustomCommunicationListAdapter(in, row, row, row, null, row, noPhoto).getView(0, null, list);
		new CustomCommunicationOutboxListAdapter(out, row, row, row, null, row, noPhoto).getView(0, null, list);
	}

	private static WriteToTeacher compose(HomeScreen home, String subject) throws Exception {
		WriteToTeacher w = tab(open(home, "communication"), "Issued", WriteToTeacher.class);
		((EditText) w.findViewById(R.id.subEditText)).setText(subject);
		((EditText) w.findViewById(R.id.textMsgData)).setText("Please send the list.");
		return w;
	}

	/** Send, Yes on the confirm dialog, then the title of the result dialog. */
	private static String send(WriteToTeacher w) throws Exception {
		Device.tap(w, R.id.btnSend);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to send message?", shadowOf(confirm).getMessage());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for a dialog whose title contains "sent". Both the success and the failure titles
		// contain it, so the same helper serves both tests.
		Device.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
				.contains("sent"));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void writeToTeacher() throws Exception {
		HomeScreen home = Device.login("meera", "meera456");
		WriteToTeacher w = compose(home, "");
		// The latest dialog is kept so the test can show that an empty subject never opened the
		// confirm dialog: the latest one must still be this same object.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		Device.tap(w, R.id.btnSend);
		assertEquals("Subject field is mandatory.", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

		// nanoTime makes the subject unique per run, so the outbox check can't match a message
		// left by an earlier run.
		String subject = "Sports kit " + System.nanoTime();
		assertEquals("Your message has been sent.", send(compose(home, subject)));

		CommunicationOutbox out = tab(open(home, "communication"), "History", CommunicationOutbox.class);
		List<String> subjects = column(out, R.id.sub);
		assertEquals(subject, subjects.get(0));
		assertEquals("Neha Gupta", column(out, R.id.empName).get(0));
		assertFalse(subjects.contains(""));
	}

	@Test
	public void portalDownSaysNotSent() throws Exception {
		WriteToTeacher w = compose(Device.login("meera", "meera456"), "Bus");
		String url = ServerData.serverUrl;
		// Binding port 0 picks a free port. Closing the socket when the try block ends leaves that
		// port with no listener, so the send is refused.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerData.serverUrl = "http://127.0.0.1:" + closed.getLocalPort();
		}
		try {
			assertEquals("Message was not sent successfully", send(w));
		} finally {
			ServerData.serverUrl = url;
		}
	}
}
