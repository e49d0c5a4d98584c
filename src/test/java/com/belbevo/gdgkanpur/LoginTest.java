/*
 * Tests the login screen against the portal. setUp resets the device and builds a fresh LoginInfo
 * for each test, and enter fills both fields and taps login without waiting. Successful cases wait
 * for HomeScreen to launch, then check what was stored in the database, in LoginCredentials and on
 * the portal. Other cases check field hints, the invalid-login text, the Play Store redirect, the
 * show-password box, and the browser and map intents behind the screen's links.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.database.SchoolManagerDBhandler;
import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Logging in on LoginInfo and the login screen's links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private LoginInfo login;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		login = Device.start(LoginInfo.class);
	}

	private void enter(String user, String password) {
		((EditText) login.findViewById(R.id.loginname)).setText(user);
		((EditText) login.findViewById(R.id.loginPass)).setText(password);
		Device.tap(login, R.id.login);
	}

	private static void assertBrowser(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void loginStoresTheStudentAndOpensHomeScreen() throws Exception {
		enter("aarav", "aarav@123");
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		// After launching HomeScreen the login activity finishes itself.
		assertTrue(login.isFinishing());
		assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(login);
		// The student id comes from the portal's record for this account and is stored locally.
		assertEquals("101", db.fetchStudentInfo().getStudent_id());
		assertNotNull(db.fetchLoginCredential());
		assertEquals("aarav", LoginCredentials.getuName());
		// The registration id the device sends at login must be known to the portal.
		assertTrue(Device.portal.regIds().contains(LoginCredentials.getDevRegId()));
	}

	@Test
	public void fullStorageStillLogsIn() throws Exception {
		// Even with zero free storage, login must go through and show the storage warning.
		Device.noStorage();
		enter("aarav", "aarav@123");
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		assertEquals("101", new SchoolManagerDBhandler(login).fetchStudentInfo().getStudent_id());
		assertTrue(ShadowToast.showedToast("Seems, you don't have suffiecient storage to run he application properly."));
	}

	@Test
	public void emptyNameOrPasswordSendsNoRequest() {
		// An empty field is reported through that field's hint. Idling afterwards runs any posted
		// work, so the missing progress dialog and the empty launch queue show that no request was
		// sent.
		enter("", "aarav@123");
		assertEquals("Wrong user name", ((EditText) login.findViewById(R.id.loginname)).getHint().toString());
		enter("aarav", "");
		assertEquals("Wrong password", ((EditText) login.findViewById(R.id.loginPass)).getHint().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog()); // no "Logging in..." progress
		assertNull(Device.started());
	}

	@Test
	public void refusedLoginShowsTheInvalidText() throws Exception {
		View invalid = login.findViewById(R.id.validTextView);
		// The invalid text starts hidden; the portal refuses the wrong password, and the app shows
		// the text without launching anything.
		assertTrue(invalid.getVisibility() != View.VISIBLE);
		enter("aarav", "wrong");
		Device.await(() -> invalid.getVisibility() == View.VISIBLE);
		assertNull(Device.started());
	}

	@Test
	public void withoutPlayServicesItSendsToThePlayStore() throws Exception {
		// Set before the tap because the app asks at login; the next setUp restores SUCCESS.
		Device.playServices = ConnectionResult.SERVICE_MISSING;
		enter("aarav", "aarav@123");
		Device.await(() -> Device.started() != null);
		assertBrowser("https://play.google.com/store/apps/details?id=com.google.android.gms", Device.started());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("google play services"));
	}

	@Test
	public void showPasswordBoxTogglesThePassword() {
		EditText pass = (EditText) login.findViewById(R.id.loginPass);
		CheckBox show = (CheckBox) login.findViewById(R.id.cbShowPwd);
		// Checking the box shows the password as plain text through
		// HideReturnsTransformationMethod; unchecking masks it again.
		show.setChecked(true);
		assertTrue(pass.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		show.setChecked(false);
		assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void linksOpenTheBrowser() {
		Device.tap(login, R.id.about_us);
		// Each link's intent is read, then the queue is cleared, so started() after the next tap
		// sees only that tap's launch.
		assertBrowser(SchoolURL.SCHOOL_URL_ABOUT_US, Device.started());
		Device.clearStarted();
		Device.tap(login, R.id.like_us);
		assertBrowser(SchoolURL.FACEBOOK_SCHOOL_URL, Device.started());
		Device.clearStarted();
		Device.tap(login, R.id.companylogo);
		assertBrowser("http://vendor-site.example/", Device.started());
	}

	@Test
	public void locateUsRoutesFromThePhoneOrAsksForLocation() {
		ShadowLocationManager lm = shadowOf((LocationManager) login.getSystemService(Context.LOCATION_SERVICE));
		// With both providers off, locate_us shows the GPS settings dialog and launches nothing.
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		Device.tap(login, R.id.locate_us);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("GPS settings", shadowOf(alert).getTitle().toString());
		assertNull(Device.started());

		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(26.45);
		here.setLongitude(80.33);
		// Once GPS is enabled with a last known fix, the route intent must use 26.45, 80.33 as
		// saddr; the destination is not checked here.
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Device.tap(login, R.id.locate_us);
		Intent route = Device.started();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertTrue(route.getDataString(), route.getDataString().startsWith("http://maps.google.com/maps?saddr=26.45,80.33&daddr="));
	}
}
