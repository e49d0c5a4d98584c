/*
 * Tests the home screen after a real login against the portal. setUp resets the device, logs in
 * with the first test account, and opens a database handler on the same application, so tests can
 * check what the app stored or wiped. Tests drive menu items and taps, then wait with Device.await
 * for the next launched intent. assertWipedAndLoginOpened is the shared check after signing out:
 * the login screen was launched and the stored credentials and student name are gone.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belbevo.adapters.HomeItem;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.database.SchoolManagerDBhandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home screen, signing out, and BarChartAttendance. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private HomeScreen home;
	private SchoolManagerDBhandler db;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		home = Device.login("aarav", "aarav@123");
		db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
	}

	/**
	 * fetchStudentInfo is expected to return an object even after the wipe, so the check looks at
	 * its first name being null rather than at the object.
	 */
	private void assertWipedAndLoginOpened() {
		assertEquals(LoginInfo.class.getName(), Device.started().getComponent().getClassName());
		assertNull(db.fetchLoginCredential());
		assertNull(db.fetchStudentInfo().getfName());
	}

	@Test
	public void homeShowsThePortalsModulesAndTheStudent() {
		// Titles are gathered in adapter order because assertEquals compares the whole list, so
		// all 15 must match in order.
		ListAdapter grid = ((GridView) home.findViewById(R.id.gridView)).getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++)
			titles.add(((HomeItem) grid.getItem(i)).getTitle());
		assertEquals(Arrays.asList("Attendance", "Homework", "Circulars", "Remarks", "Calendar",
				"Fees", "Library", "Results", "Achievements", "Image Gallery", "Notice Board", "Communicate",
				"Transport", "Our Website", "Location"), titles);
		assertTrue(home.getSupportActionBar().getTitle().toString().contains("Aarav Sharma"));
		// The logo is reached through the private fields mDecorToolbar and mLogo, so this check
		// depends on those field names in the support library in use.
		Object toolbar = ReflectionHelpers.getField(home.getSupportActionBar(), "mDecorToolbar");
		BitmapDrawable logo = ReflectionHelpers.getField(toolbar, "mLogo");
		assertNotNull("student's photo", logo.getBitmap());
	}

	@Test
	public void aboutMenuAndCompanyLogo() {
		shadowOf(home).clickMenuItem(R.id.about);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("About", shadowOf(about).getTitle().toString());

		// login's next() already took the HomeScreen intent, so the queue holds only what this tap
		// starts.
		Device.tap(home, R.id.comp_logo);
		Intent browser = Device.started();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.vendor.example/", browser.getDataString());
	}

	@Test
	public void helpRefreshesAllDataFromThePortal() throws Exception {
		// Both tables are emptied first, so a non-empty circular table afterwards shows that help
		// fetched data from the portal again.
		db.deleteFromCircularInfo();
		db.deleteFromHomeIconeInfo();
		shadowOf(home).clickMenuItem(R.id.help);
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		assertTrue(db.fetchFromCircularTable().length > 0);
		// The relaunched HomeScreen is built to confirm the grid was rebuilt with all 15 items
		// from the refreshed data.
		HomeScreen again = Device.next();
		assertEquals(15, ((GridView) again.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	@Test
	public void helpOnFullStorageKeepsTheLogin() throws Exception {
		// With zero free storage, help must still warn, refresh and relaunch HomeScreen while
		// keeping the stored login.
		Device.noStorage();
		shadowOf(home).clickMenuItem(R.id.help);
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		assertNotNull(db.fetchLoginCredential());
		assertTrue(ShadowToast.showedToast("Seems, you don't have suffiecient storage to run he application properly."));
		assertEquals("Application data updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signOutTellsThePortalAndWipesTheData() throws Exception {
		// The return value is unused; the call is made before the static LoginCredentials value is
		// read.
		db.fetchLoginCredential();
		String regid = LoginCredentials.getDevRegId();
		// The portal records the device registration id at login; sign-out must remove it there as
		// well as wiping locally.
		assertTrue(Device.portal.regIds().contains(regid));
		// Draining the queue ensures the await below is met only by the launch that sign-out
		// causes.
		Device.clearStarted();
		Device.tap(home, R.id.signOut);
		Device.await(() -> Device.started() != null);
		assertWipedAndLoginOpened();
		assertFalse(Device.portal.regIds().contains(regid));
	}

	@Test
	public void offlineLogoutWipesAfterTwoSeconds() {
		Device.clearStarted();
		// Offline, logout does not reach the portal and wipes after a delay.
		Device.online(false);
		shadowOf(home).clickMenuItem(R.id.logout);
		// At 1900 ms of looper time nothing has happened yet; the further 200 ms reaches 2100 ms,
		// past the two-second delay, so the wipe and launch have run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(Device.started());
		assertNotNull(db.fetchLoginCredential());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertWipedAndLoginOpened();
	}

	@Test
	public void barChartAttendanceOpensWithItsLayoutAndMenu() {
		// Started directly, without login; the first child of the content view is the title
		// TextView.
		BarChartAttendance chart = Device.start(BarChartAttendance.class);
		ViewGroup content = (ViewGroup) shadowOf(chart).getContentView();
		assertEquals("Attendance chart", ((TextView) content.getChildAt(0)).getText().toString());
		assertTrue(chart.onCreateOptionsMenu(new RoboMenu(chart)));
	}
}
