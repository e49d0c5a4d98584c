/*
 * Checks where Splash leads once its one-second delay passes, which startSplash brings about by
 * advancing the paused main looper. With nothing stored, Splash opens the login screen. With a
 * stored login, it refreshes the data from the portal and opens the home screen. When the portal
 * rejects the stored password, the data is wiped and the login screen opens. Each test shapes the
 * state through Device (login, clearStarted, online, noStorage) before starting Splash, and reads
 * the result from the recorded intent.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbevo.database.SchoolManagerDBhandler;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash waits, then opens the login, or re-logs in with the stored login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Device.setUp();
	}

	private void startSplash() {
		Device.start(Splash.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void nothingStoredOpensLogin() throws Exception {
		startSplash();
		assertEquals(LoginInfo.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void storedLoginIsRefreshedFromThePortal() throws Exception {
		Device.login("aarav", "aarav@123");
		// One table is emptied so that three remark rows afterwards prove the refresh refilled it.
		new SchoolManagerDBhandler(RuntimeEnvironment.getApplication()).deleteFromRemarksInfo();
		// Cleared so the checks below see the intent Splash starts, not the one left by the login.
		Device.clearStarted();

		startSplash();
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
		assertEquals(3, db.fetchFromRemarksInfoTable().length);
		assertEquals("aarav", com.belbevo.beanclasses.LoginCredentials.getuName());
	}

	@Test
	public void fullStorageRefreshKeepsTheLoginAndSaysSo() throws Exception {
		Device.login("aarav", "aarav@123");
		Device.clearStarted();
		// With no storage, the refresh keeps the stored login and still opens the home screen. It
		// first shows a warning toast, then ends with the update toast. The texts are matched
		// exactly as the app shows them.
		Device.noStorage();
		startSplash();
		Device.await(() -> Device.started() != null);
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		assertNotNull(new SchoolManagerDBhandler(RuntimeEnvironment.getApplication()).fetchLoginCredential());
		assertTrue(ShadowToast.showedToast("Seems, you don't have suffiecient storage to run he application properly."));
		assertEquals("Application data updated.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changedPasswordWipesDataAndOpensLogin() throws Exception {
		Device.login("meera", "meera456");
		Device.clearStarted();
		// Device.portal is reached through a static field and outlives this test. The password is
		// restored in finally so that later logins as this student still work even if the wait
		// fails.
		Device.portal.setPassword("meera", "changed");
		try {
			startSplash();
			Device.await(() -> Device.started() != null);
		} finally {
			Device.portal.setPassword("meera", "meera456");
		}
		assertEquals(LoginInfo.class.getName(), Device.started().getComponent().getClassName());
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
		assertEquals(0, db.fetchFromRemarksInfoTable().length);
		// With no student row, fetchStudentInfo still returns a bean, whose name is null.
		assertEquals(null, db.fetchStudentInfo().getfName());
	}

	@Test
	public void offlineOpensHomeScreenWithStoredData() throws Exception {
		Device.login("aarav", "aarav@123");
		Device.clearStarted();
		Device.online(false);
		startSplash();
		// Offline there is no fetch, so Splash's intent is already recorded when the delay ends
		// and no await is needed. The action bar title comes from the stored student info.
		assertEquals(HomeScreen.class.getName(), Device.started().getComponent().getClassName());
		HomeScreen home = Device.next();
		assertTrue(home.getSupportActionBar().getTitle().toString().contains("Aarav"));
	}
}
