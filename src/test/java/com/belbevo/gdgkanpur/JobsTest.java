/*
 * Logs in against the portal in each test and opens the grid items' screens, checking what they
 * show from portal data. open is the common path: drain the launched intents, let HomeScreen
 * handle the item name, wait for the app's launch (which may follow a background fetch), then
 * build that activity. texts, groups and children turn the views an ExpandableListView adapter
 * renders into the visible strings, so assertions compare what a user reads; tab starts the
 * activity held by a TabActivity tab, and photo tells whether an ImageView holds a real bitmap.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.appglobaldata.ServerData;

import java.io.File;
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

/** Profile, circulars, remarks, fees, library, school website and location, and transport, each from a real login. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	/** The grid item's screen, after the app's own fetch (if any) has opened it. */
	static <T extends Activity> T open(HomeScreen home, String item) throws Exception {
		// Without this drain, await would be met at once by an older launch, and next would build
		// the wrong screen.
		Device.clearStarted();
		home.homeItemSelected(item);
		Device.await(() -> Device.started() != null);
		return Device.next();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Texts of the visible TextViews in v, in order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		// Depth first: a view that is not VISIBLE contributes nothing and neither do its children,
		// since the method returns before recursing. A TextView subclass such as Button adds its
		// text, and a ViewGroup adds its children in index order. For example, a layout holding a
		// visible TextView "A" and a gone TextView "B" gives ["A"].
		if (v.getVisibility() != View.VISIBLE)
			return out;
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return out;
	}

	/** The group headers as the list draws them. */
	static List<String> groups(Activity a, int id) {
		ExpandableListView list = (ExpandableListView) a.findViewById(id);
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		List<String> out = new ArrayList<String>();
		for (int g = 0; g < ad.getGroupCount(); g++)
			out.addAll(texts(ad.getGroupView(g, false, null, list)));
		return out;
	}

	static List<String> children(Activity a, int id, int g) {
		ExpandableListView list = (ExpandableListView) a.findViewById(id);
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		List<String> out = new ArrayList<String>();
		for (int c = 0; c < ad.getChildrenCount(g); c++)
			out.addAll(texts(ad.getChildView(g, c, false, null, list)));
		return out;
	}

	static boolean photo(ImageView v) {
		// Only a BitmapDrawable that holds a bitmap counts, so an empty ImageView or a drawable of
		// another kind gives false.
		return v.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
	}

	@Test
	public void myProfile() throws Exception {
		HomeScreen home = Device.login("aarav", "aarav@123");
		// The profile launch is read right away with next, without waiting.
		Device.tap(home, R.id.img111);
		MyProfile p = Device.next();
		assertEquals("Hi, I'm Aarav", text(p, R.id.nameTextView));
		assertEquals("I'm studying in VII-A.", text(p, R.id.classTextView));
		assertEquals("Mr. Rajesh Sharma", text(p, R.id.fatherTextView));
		assertEquals("Mrs. Sunita Sharma", text(p, R.id.motherTextView));
		assertEquals("My class teacher is Ravi Sir.", text(p, R.id.classTeahTextView));
		assertTrue(photo((ImageView) p.findViewById(R.id.imageStu)));

		// A second login replaces the stored student, and a directly started MyProfile must show
		// the new student's teacher.
		Device.login("meera", "meera456");
		p = Device.start(MyProfile.class);
		assertEquals("My class teacher is Neha Ma'am.", text(p, R.id.classTeahTextView));
	}

	@Test
	public void circularAttachmentIsDownloadedAndOpened() throws Exception {
		Circular c = open(Device.login("aarav", "aarav@123"), "circulars");
		assertEquals(Arrays.asList("15-06-2024:  Summer vacation", "08-06-2024:  Science quiz",
				"01-06-2024:  Uniform"), groups(c, R.id.lvExp));
		ExpandableListView list = (ExpandableListView) c.findViewById(R.id.lvExp);
		ExpandableListAdapter ad = list.getExpandableListAdapter();
		// Group 0 has an attachment, so its icon is visible; group 1 has none and its icon is
		// GONE.
		assertEquals(View.VISIBLE, ad.getGroupView(0, true, null, list)
				.findViewById(R.id.attachementImageView).getVisibility());
		assertEquals(View.GONE, ad.getGroupView(1, true, null, list)
				.findViewById(R.id.attachementImageView).getVisibility());
		assertEquals(Arrays.asList("School stays closed from 22 June to 30 June.",
				"Click to download the attachment"), children(c, R.id.lvExp, 0));

		// group 0 is open: flat rows are header, description, attachment
		list.performItemClick(null, 2, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to download the attachment?", shadowOf(ask).getTitle());
		// Confirming starts the download; the wait ends when the app launches a viewer for the
		// file.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Device.await(() -> Device.started() != null);

		Intent view = Device.started();
		// The file is expected under external storage in ServerData.SchoolNameDir; a non-zero
		// length shows that bytes were written, and the viewer's data path must point at that same
		// file.
		File pdf = new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir),
				"circular.pdf");
		assertTrue(pdf.length() > 0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(pdf.getPath(), view.getData().getPath());
	}

	@Test
	public void circularOnFullStorageSaysSoAndOpensNothing() throws Exception {
		Circular c = open(Device.login("aarav", "aarav@123"), "circulars");
		// Storage is emptied only after the screen opened, so only the download meets full
		// storage.
		Device.noStorage();
		((ExpandableListView) c.findViewById(R.id.lvExp)).performItemClick(null, 2, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The wait is on the network-or-server toast; showedToast then checks that the storage
		// toast was also shown at some point in the test.
		Device.await(() -> ShadowToast.showedToast("Seems, there is some problem with the network or with the server."));
		assertTrue(ShadowToast.showedToast("Seems, you don't have sufficient storage to download/view this file."));
		assertNull(Device.started());
	}

	@Test
	public void remarks() throws Exception {
		Remarks r = open(Device.login("aarav", "aarav@123"), "remarks");
		assertEquals(Arrays.asList("18-06-2024: Academics", "12-06-2024: Homework", "05-06-2024: Conduct"),
				groups(r, R.id.lvExpRemarks));
		assertEquals(Arrays.asList("REMARKS: Did very well in the maths test.", "REMARKS TYPE: Positive",
				"CREATED BY: Mr. Ravi Kumar"), children(r, R.id.lvExpRemarks, 0));
		// Group 0 must already be expanded when the screen opens.
		assertTrue(((ExpandableListView) r.findViewById(R.id.lvExpRemarks)).isGroupExpanded(0));
	}

	@Test
	public void feesFetchedOnlineAndStoredOffline() throws Exception {
		HomeScreen home = Device.login("meera", "meera456");
		List<String> heads = Arrays.asList("Tuition fee", "Lab fee", "Transport fee");
		// Online, opening fees fetches from the portal before the screen starts.
		Fees f = open(home, "fee");
		assertEquals(heads, groups(f, R.id.lvExpFee));
		assertEquals(Arrays.asList("TOTAL PAYABLE AMOUNT: 2000", "TOTAL PAID AMOUNT: 1000", "BALANCE AMOUNT: 1000"),
				children(f, R.id.lvExpFee, 1));
		assertEquals("Fees status as on 16-06-2024", text(f, R.id.feeUpdatedOn));

		Device.clearStarted();
		// Offline, the screen must show the rows and updated-on text saved during the online visit
		// above.
		Device.online(false);
		home.homeItemSelected("fee");
		// no fetch: the screen is started at once
		f = Device.next();
		assertEquals(heads, groups(f, R.id.lvExpFee));
		assertEquals("Fees status as on 16-06-2024", text(f, R.id.feeUpdatedOn));
	}

	@Test
	public void libraryTabs() throws Exception {
		LibraryMainActivity main = open(Device.login("aarav", "aarav@123"), "library");
		// Each book header joins the title and due date. The All tab lists all three books, Issued
		// only the two still out, and History the returned one.
		String jungle = "The Jungle Book: Due on 24-06-2024", plants = "The Story of Plants: Due on 03-06-2024",
				atlas = "Oxford School Atlas: Due on 20-06-2024";
		assertEquals(Arrays.asList(jungle, plants, atlas), groups(tab(main, "All", Library.class), R.id.lvExp));
		assertEquals(Arrays.asList(jungle, atlas), groups(tab(main, "Issued", LibraryIssued.class), R.id.lvExp));
		assertEquals(Arrays.asList(plants), groups(tab(main, "History", LibraryReturned.class), R.id.lvExp));
		// LibraryAll started on its own must list the same three books as the All tab.
		assertEquals(Arrays.asList(jungle, plants, atlas), groups(Device.start(LibraryAll.class), R.id.lvExp));
	}

	/** Starts the activity a TabActivity's tab holds. */
	static <T extends Activity> T tab(android.app.TabActivity host, String tag, Class<T> screen) {
		// The tab spec is found by its tag, and its content intent is checked to name the expected
		// class before that intent is used, so its extras carry over.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Device.start(screen, intent);
	}

	@Test
	public void schoolWebsiteAndLocation() throws Exception {
		HomeScreen home = Device.login("aarav", "aarav@123");
		Device.clearStarted();
		// The web item launches its browser intent straight away, so started() is read without
		// waiting.
		home.homeItemSelected("web");
		assertEquals(Intent.ACTION_VIEW, Device.started().getAction());
		assertEquals(SchoolURL.SCHOOL_URL, Device.started().getDataString());

		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// With location and GPS enabled and the last known fix set to 26.45, 80.33, the maps URL
		// must carry those values as saddr.
		shadowOf(lm).setLocationEnabled(true);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.45);
		here.setLongitude(80.33);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Device.clearStarted();
		home.homeItemSelected("location");
		assertEquals("http://maps.google.com/?saddr=26.45,80.33&daddr=12.345678,98.765432",
				Device.started().getDataString());

		// With location turned off, nothing is launched and the GPS settings dialog is shown
		// instead.
		shadowOf(lm).setLocationEnabled(false);
		Device.clearStarted();
		home.homeItemSelected("location");
		assertNull(Device.started());
		assertEquals("GPS settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void transport() throws Exception {
		TransportDetail t = open(Device.login("meera", "meera456"), "transport");
		assertEquals("Route 7", text(t, R.id.pickuprout));
		assertEquals("Mall Road", text(t, R.id.pickupStop));
		assertEquals("Route 5", text(t, R.id.dropRoute));
		assertEquals("Civil Lines", text(t, R.id.dropStop));
		assertEquals("Suresh Pal", text(t, R.id.drivername));
		assertEquals("9800000302", text(t, R.id.cunductorno));
		assertEquals("Mr. Ravi Kumar", text(t, R.id.contactor1));
		// Only checks that the contact number is filled in, not its value.
		assertFalse(text(t, R.id.contactor1no).isEmpty());
	}
}
