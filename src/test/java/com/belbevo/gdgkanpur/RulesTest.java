/*
 * Checks under Robolectric how UtilityMethods turns portal JSON into beans and maps, how its
 * string helpers split and mark values, and how SchoolManagerDBhandler stores and reads back that
 * data. Parsed values go straight into the handler, and the tests then read them back, so each
 * test checks a parser and a table together. The home-screen test ties the stored icon rows to the
 * titles HomeScreen shows. The last test fills every table and an image file, calls
 * deleteDataBase, and counts what is left through rows().
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.widget.GridView;

import com.belbevo.adapters.HomeItem;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: parsing, splitting, the stored tables, module visibility, wiping. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Base query over the library table. Tests append a where clause whose ? is bound to " " (one
	 * space), the marker for a book not yet returned.
	 */
	private static final String ALL_BOOKS = "SELECT  * FROM bookTypeDataRemaining";
	private SchoolManagerDBhandler db;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// A new helper for each test, built after Device.setUp. All reads and writes in this class
		// go through it.
		db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
	}

	@Test
	public void parsingFillsWhatThePortalLeavesOut() throws Exception {
		// The JSON array holds one {"day":"status"} object per day. The map always has 31 keys,
		// and days the array leaves out map to "" rather than being absent, so day 3 and day 31
		// both read "" here.
		Map<Integer, String> days = UtilityMethods.initializeAttendence(new JSONArray("[{\"1\":\"P\"},{\"2\":\"A\"}]"));
		assertEquals(31, days.size());
		assertEquals("A", days.get(2));
		assertEquals("", days.get(3));
		assertEquals("", days.get(31));

		// Keys missing from the student JSON become "" (section, academic year). The last name is
		// the exception: the test expects "***", the same marker the split helpers give for null
		// or empty input.
		StudentInfoBean student = UtilityMethods.initializeStudentBeanClass(
				new JSONObject("{\"studentname\":\"Aarav Sharma\",\"classid\":\"7\"}"));
		assertEquals("Aarav Sharma", student.getfName());
		assertEquals("7", student.getClassid());
		assertEquals("", student.getSectionid());
		assertEquals("", student.getAcademciyearid());
		assertEquals("***", student.getlName());
	}

	@Test
	public void splittingHelpers() {
		// splitString returns the part after the first slash and up to the next one, so "1/IX" and
		// "1/IX/A" both give "IX". Null and "" give "***" instead of throwing.
		assertEquals("IX", UtilityMethods.splitString("1/IX"));
		assertEquals("IX", UtilityMethods.splitString("1/IX/A"));
		assertEquals("***", UtilityMethods.splitString(null));
		assertEquals("***", UtilityMethods.splitString(""));

		// With true, the helper returns the trimmed text after the last slash ("a/b/ c" gives
		// "c"), and "" when there is no slash. With false, it returns everything before the last
		// slash ("a/b/c/d" gives "a/b/c"). "***" passes through unchanged even though "abc" gives
		// "".
		assertEquals("c", UtilityMethods.splitStringFromBackSlash("a/b/ c", 0, true));
		assertEquals("a", UtilityMethods.splitStringFromBackSlash("a/b", 0, false));
		assertEquals("a/b", UtilityMethods.splitStringFromBackSlash("a/b/c", 0, false));
		assertEquals("a/b/c", UtilityMethods.splitStringFromBackSlash("a/b/c/d", 0, false));
		assertEquals("", UtilityMethods.splitStringFromBackSlash("abc", 0, true));
		assertEquals("***", UtilityMethods.splitStringFromBackSlash("***", 0, true));

		// splitStringSlash splits on a hyphen: "1-IX" gives "IX". removeSpaceFromString turns each
		// run of whitespace, tabs included, into one "+", so "a  b\tc" becomes "a+b+c".
		assertEquals("IX", UtilityMethods.splitStringSlash("1-IX"));
		assertEquals("***", UtilityMethods.splitStringSlash(null));
		assertEquals("a+b+c", UtilityMethods.removeSpaceFromString("a  b\tc"));

		// Null gives false here, while "" and all-whitespace strings give true. A caller must
		// therefore test for null separately.
		assertFalse(UtilityMethods.isStringNullorEmpty(null));
		assertTrue(UtilityMethods.isStringNullorEmpty(""));
		assertTrue(UtilityMethods.isStringNullorEmpty(" \t"));
		assertFalse(UtilityMethods.isStringNullorEmpty(" x "));
	}

	@Test
	public void storedAttendanceEventsAndLoginReadBack() throws Exception {
		Map<Integer, String> days = UtilityMethods.initializeAttendence(new JSONArray("[{\"1\":\"P\"},{\"2\":\"L\"}]"));
		// Round trip: all 31 entries, blank days included, must come back equal to the stored map.
		db.addAttendenceInfo(days);
		assertEquals(days, db.fetchAttendence());

		db.addEventData(UtilityMethods.initializeEvent(new JSONArray("[{\"eventdate\":\"05-06-2024\","
				+ "\"eventname\":\"World Environment Day\",\"isholiday\":\"false\"},"
				+ "{\"eventdate\":\"21-06-2024\",\"eventname\":\"Yoga Day\",\"isholiday\":\"true\"},"
				+ "{\"eventname\":\"Sports Week\",\"isholiday\":\"false\"}]")));
		// Events come back in input order. A DD-MM-YYYY eventdate is reduced to the day of the
		// month without a leading zero, so a date on the 5th reads "5".
		EventDataBean[] events = db.fetchFromEventTable();
		assertEquals("5", events[0].getEventdate());
		assertEquals("World Environment Day", events[0].getEventname());
		assertEquals("21", events[1].getEventdate());
		assertEquals("true", events[1].getIsHoliday());
		assertEquals("", events[2].getEventdate()); // an event the portal sends without a date
		assertEquals("Sports Week", events[2].getEventname());

		// The fields are set through static setters before a fresh bean is passed in, so what is
		// stored comes from that static state rather than from the instance.
		LoginCredentials.setuName("aarav");
		LoginCredentials.setuPass("aarav@123");
		LoginCredentials.setDevRegId("old");
		db.addLoginCredential(new LoginCredentials());
		// updateLoginTable replaces only the registration id. The name and registration id are
		// nulled before the fetch, so the asserts prove the values are reloaded from the table.
		db.updateLoginTable("new");
		LoginCredentials.setuName(null);
		LoginCredentials.setDevRegId(null);
		db.fetchLoginCredential();
		assertEquals("aarav", LoginCredentials.getuName());
		assertEquals("aarav@123", LoginCredentials.getuPass());
		assertEquals("new", LoginCredentials.getDevRegId());
	}

	@Test
	public void libraryTabsSplitIssuedFromReturnedBooks() throws Exception {
		// A returndate of "" and a missing returndate both become " ". That is the exact value the
		// issued-books query below matches on.
		BookTypeDataRemaining[] books = UtilityMethods.initializeBookTypeRemaining(new JSONArray("["
				+ "{\"bookname\":\"The Jungle Book\",\"issuedate\":\"10-06-2024\",\"duedate\":\"24-06-2024\",\"returndate\":\"\"},"
				+ "{\"bookname\":\"The Story of Plants\",\"issuedate\":\"20-05-2024\",\"duedate\":\"03-06-2024\",\"returndate\":\"01-06-2024\"},"
				+ "{\"bookname\":\"Oxford School Atlas\",\"issuedate\":\"19-06-2024\",\"duedate\":\"20-06-2024\"}]"));
		assertEquals(" ", books[0].getReturnDate());
		assertEquals(" ", books[2].getReturnDate());
		db.addBookTypeRemaining(books);

		assertEquals(3, db.fetchBookTypeRemaining(ALL_BOOKS, null).length); // Library, LibraryAll
		// Rows come back in insertion order, so the issued books are the first and the third.
		BookTypeDataRemaining[] issued = db.fetchBookTypeRemaining(ALL_BOOKS + " where returnDate=?", new String[] {" "});
		assertEquals(Arrays.asList("The Jungle Book", "Oxford School Atlas"),
				Arrays.asList(issued[0].getBookname(), issued[1].getBookname()));
		// Any other returnDate counts as returned and keeps the date as the portal sent it.
		BookTypeDataRemaining[] returned = db.fetchBookTypeRemaining(ALL_BOOKS + " where returnDate!=?", new String[] {" "});
		assertEquals(1, returned.length);
		assertEquals("01-06-2024", returned[0].getReturnDate());
	}

	@Test
	public void upgradeLeavesTheHelperUsable() throws Exception {
		db.addBookTypeRemaining(UtilityMethods.initializeBookTypeRemaining(new JSONArray("[{\"bookname\":\"Malgudi Days\"}]")));
		// SQLiteOpenHelper keeps the requested version in the private field mNewVersion. Raising
		// it makes the helper upgrade on its next open. The test expects that upgrade to leave the
		// library table empty but still able to take inserts.
		Field version = SQLiteOpenHelper.class.getDeclaredField("mNewVersion");
		version.setAccessible(true);
		version.setInt(db, 2); // as a release that raises the database version
		assertEquals(0, db.fetchBookTypeRemaining(ALL_BOOKS, null).length);
		db.addBookTypeRemaining(UtilityMethods.initializeBookTypeRemaining(new JSONArray("[{\"bookname\":\"Swami and Friends\"}]")));
		assertEquals("Swami and Friends", db.fetchBookTypeRemaining(ALL_BOOKS, null)[0].getBookname());
	}

	@Test
	public void homeScreenHidesAndRenamesModules() {
		// The third value is the hidden flag and is read without regard to case, so "TRUE" hides
		// Attendance. A non-empty name renames the module, so homework shows as "Home Tasks".
		// Empty name and flag keep the default title and leave the module shown.
		db.addHomeIconeInfo(new HomeIconeBean[] {icon("attendance", "Attendance", "TRUE"),
				icon("homework", "Home Tasks", "false"), icon("circulars", "", "")});
		GridView grid = (GridView) Device.start(HomeScreen.class).findViewById(R.id.gridView);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			titles.add(((HomeItem) grid.getAdapter().getItem(i)).getTitle());
		// Modules without a stored icon row keep their default titles and stay visible. The list
		// is in the adapter's order.
		assertEquals(Arrays.asList("My Profile", "Home Tasks", "Circulars", "Remarks", "Calendar", "Fees", "Library",
				"Results", "Achievements", "Image Gallery", "School News", "Communicate", "Transport", "www",
				"Location"), titles);
	}

	/**
	 * Builds one home-icon row. The hidden argument goes to the visibility field, where a true
	 * value hides the module.
	 */
	private static HomeIconeBean icon(String key, String name, String hidden) {
		HomeIconeBean bean = new HomeIconeBean();
		bean.setIconeKey(key);
		bean.setIconeName(name);
		bean.setIconevisibility(hidden);
		return bean;
	}

	@Test
	public void deleteDataBaseWipesEveryTable() throws Exception {
		// The login fills its own tables. Fee, library and result rows and a file in the school's
		// external-storage folder are added on top, so all 13 counts start above zero.
		Device.login("aarav", "aarav@123");
		db.addFeeData(UtilityMethods.initializeFeeInfoBean(new JSONArray("[{\"componentname\":\"Tuition fee\"}]"), "15-06-2024"));
		db.addBookTypeRemaining(UtilityMethods.initializeBookTypeRemaining(new JSONArray("[{\"bookname\":\"Malgudi Days\"}]")));
		db.addResult(UtilityMethods.initializeResultBean(new JSONArray("[{\"reportname\":\"Annual\"}]")));
		File photo = new File(new File(Environment.getExternalStorageDirectory(), ServerData.SchoolNameDir), "MyImage.png");
		photo.getParentFile().mkdirs();
		photo.createNewFile();
		assertFalse(rows().contains(0));

		// deleteDataBase must empty all 13 tables and also delete the saved image file.
		UtilityMethods.deleteDataBase(RuntimeEnvironment.getApplication());
		assertEquals(Collections.nCopies(13, 0), rows());
		assertFalse(photo.exists());
	}

	/** Rows in each table deleteDataBase wipes. */
	private List<Integer> rows() {
		// Login, student info and transport are single records, so each counts as 1 or 0. The
		// login record is 0 when its fetch gives null; the student and transport records are 0
		// when a key field of the returned bean is null. The other tables count their rows.
		return Arrays.asList(db.fetchLoginCredential() == null ? 0 : 1, db.fetchStudentInfo().getfName() == null ? 0 : 1,
				db.fetchAttendence().size(), db.fetchFromEventTable().length, db.fetchFromCircularTable().length,
				db.fetchFromRemarksInfoTable().length, db.fetchFromHomeworkTable().length, db.fetchFromFeeDat().length,
				db.fetchBookType().length, db.fetchBookTypeRemaining(ALL_BOOKS, null).length, db.fetchResultData().length,
				db.fetchFromHomeIconeInfoTable().length,
				db.fetchFromTransportDetailInfoTable().getDriverNamae() == null ? 0 : 1);
	}
}
