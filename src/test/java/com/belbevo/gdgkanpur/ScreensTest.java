/*
 * Drives each screen opened from the home grid after a login and checks what it lists, what a tap
 * opens, and what it shows offline or with empty tables. Each test logs in, then clears the record
 * of started intents. open() can then wait for the next intent the app starts and build its
 * activity with Device.next(). Row checks compare flattened texts: text() walks a row's visible
 * views and joins their texts with " | ", and rows() and groups() build every row or group view
 * through the adapter.
 */
package com.belbevo.gdgkanpur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens opened from the home screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * The home screen left by the login. Tests call homeItemSelected on it the way a grid tap
	 * would.
	 */
	private HomeScreen home;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		home = Device.login("aarav", "aarav@123");
		// Without this, intents started during the login would satisfy open()'s wait before the
		// tapped screen starts.
		Device.clearStarted();
	}

	/** Taps a home grid item and opens the screen the app starts (after its fetch, if any). */
	private <T extends Activity> T open(String item) throws Exception {
		// Some items fetch before starting their screen, so the intent can arrive later from other
		// work. Device.await waits until one is recorded.
		home.homeItemSelected(item);
		Device.await(() -> Device.started() != null);
		return Device.next();
	}

	/** The visible texts of a view, " | " between them. */
	private static String text(View v) {
		// A view that is not VISIBLE gives "" for its whole subtree, so hidden labels and
		// empty-state views never reach a row's text.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder b = new StringBuilder();
		// The loop condition also ends at once for a view that is not a ViewGroup, which then
		// gives "". The separator is added only between non-empty texts.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = text(((ViewGroup) v).getChildAt(i));
			if (!t.isEmpty())
				b.append(b.length() > 0 ? " | " : "").append(t);
		}
		return b.toString();
	}

	private static List<String> rows(Activity a, int id) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			rows.add(text(adapter.getView(i, null, list)));
		return rows;
	}

	/** Group headers, or the children of group g when g >= 0. */
	private static List<String> groups(Activity a, int id, int g) {
		ExpandableListView list = (ExpandableListView) a.findViewById(id);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> rows = new ArrayList<String>();
		// With g < 0 the helper reads group headers; otherwise it reads the children of group g.
		// isLastChild is true only for the last child, as ExpandableListView passes it.
		int n = g < 0 ? adapter.getGroupCount() : adapter.getChildrenCount(g);
		for (int i = 0; i < n; i++)
			rows.add(text(g < 0 ? adapter.getGroupView(i, false, null, list)
					: adapter.getChildView(g, i, i == n - 1, null, list)));
		return rows;
	}

	private static void tapChild(Activity a, int id, int g, int c) {
		ExpandableListView list = (ExpandableListView) a.findViewById(id);
		// performItemClick on an ExpandableListView takes the flat position, which counts group
		// headers and expanded children. The packed child position is therefore converted first.
		// The child index serves as the id.
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
		View row = list.getExpandableListAdapter().getChildView(g, c, true, null, list);
		list.performItemClick(row, flat, c);
	}

	private static void tapRow(Activity a, int id, int position) {
		AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
		// The position doubles as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * The last intent started must be a plain ACTION_VIEW of the server URL joined to the file
	 * path, which hands the attachment to another app.
	 */
	private static void assertViewing(String url) {
		Intent view = Device.started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(ServerData.serverUrl + "/" + url, view.getDataString());
	}

	@Test
	public void attendanceListsTheMonthByDay() throws Exception {
		List<String> rows = rows(open("attendance"), R.id.listAttendence);
		assertEquals(31, rows.size()); // the stored month always has 31 days
		// Each row reads "day: status", in day order.
		assertEquals(Arrays.asList("1: P", "2: H", "3: P", "4: P", "5: A"), rows.subList(0, 5));
		assertEquals(Arrays.asList("11: L", "20: P", "21"), Arrays.asList(rows.get(10), rows.get(19),
				rows.get(20))); // no status after the 20th: the day alone
	}

	@Test
	public void homeworkListsAndOpensTheAttachment() throws Exception {
		HomeWork screen = open("homework");
		assertEquals(Arrays.asList("18-06-2024: Mathematics", "17-06-2024: English",
				"14-06-2024: Science"), groups(screen, R.id.lvExpHomework, -1));
		List<String> children = groups(screen, R.id.lvExpHomework, 0);
		assertEquals(Arrays.asList("Fractions worksheet", "Solve the worksheet.",
				"DEADLINE: 21-06-2024", "TYPE: Homework"), children.subList(0, 4));
		// Child 4 comes after the title, description, deadline and type rows, and is the
		// attachment row. Tapping it views the homework's file.
		tapChild(screen, R.id.lvExpHomework, 0, 4);
		assertViewing("files/homework1.pdf");
	}

	@Test
	public void eventCalendarMarksHolidays() throws Exception {
		// Events are listed in stored order, not sorted by day. A holiday gets " (holiday)" after
		// its name.
		assertEquals(Arrays.asList("5: World Environment Day", "17: Eid ul-Adha (holiday)",
				"21: Yoga Day", "12: Class VII Science Quiz"), rows(open("event_calender"), R.id.listEvent));
	}

	@Test
	public void resultsAreFetchedListedOnceAndOpened() throws Exception {
		List<String> reports = Arrays.asList("Half yearly 2023-24", "Annual 2023-24");
		assertEquals(reports, rows(open("results"), R.id.listResult));
		// Opening results a second time must show the same two rows, not four, so refetching must
		// not add duplicates to the stored list.
		Result again = open("results");
		assertEquals(reports, rows(again, R.id.listResult));
		tapRow(again, R.id.listResult, 1);
		assertViewing("files/result1.pdf");
	}

	@Test
	public void achievementsAreFetchedAndListed() throws Exception {
		Achievements screen = open("achievements");
		assertEquals(Arrays.asList("Chess", "Spelling bee"), groups(screen, R.id.lvExpAchievement, -1));
		assertEquals(Arrays.asList("First place in the under-14 chess event.", "LEVEL: District",
				"DATE: 10-02-2024"), groups(screen, R.id.lvExpAchievement, 0));

		// group 1 (no image) was bound last; group 0's rows still show group 0's image
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExpAchievement);
		// Binding another child after the first must leave the first row's small image visible.
		// Tapping that image swaps in the large image (img1) and hides the small one.
		View first = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		list.getExpandableListAdapter().getChildView(0, 1, false, null, list);
		assertEquals(View.VISIBLE, first.findViewById(R.id.imgsmall).getVisibility());
		first.findViewById(R.id.imgsmall).performClick(); // the tapped row shows its large image
		assertEquals(View.VISIBLE, first.findViewById(R.id.img1).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.imgsmall).getVisibility());
	}

	@Test
	public void galleryGroupOpensItsPictures() throws Exception {
		ImageGallery gallery = open("image_gallary");
		// One grid cell per gallery group, showing the group name.
		assertEquals(Arrays.asList("Sports Day 2024", "Environment Day", "Class VII Science Fair"),
				rows(gallery, R.id.gridGallery));
		// Tapping the second cell starts the picture screen with the group id as a string extra
		// and position 0. Its pager then holds that group's two pictures.
		tapRow(gallery, R.id.gridGallery, 1);
		assertEquals("2", Device.started().getStringExtra("id"));
		assertEquals(0, Device.started().getIntExtra("position", -1));
		SingleImgActivity pictures = Device.next();
		assertEquals(2, ((ViewPager) pictures.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void schoolNewsIsFetchedAndListed() throws Exception {
		assertEquals(Arrays.asList("18-06-2024: Sports Day photos", "10-06-2024: School reopens",
				"03-06-2024: New library books"), groups(open("school_news"), R.id.lvExpSchoolNews, -1));
	}

	@Test
	public void bookSearchListsHitsWithAvailability() throws Exception {
		// Book search opens from the library screen's search button, not from the home grid.
		Device.tap(open("library"), R.id.searchBtn);
		SearchBooks search = Device.next();
		((Spinner) search.findViewById(R.id.spinnerBookType)).setSelection(2); // Reference
		((EditText) search.findViewById(R.id.editBookTitle)).setText("o");
		Device.tap(search, R.id.btnSearchBook);
		// The search goes to the network, so the hits screen is awaited like a fetched screen.
		Device.await(() -> Device.started() != null);
		SearchedBookData hits = Device.next();
		// Each hit shows accession number, title and availability. A book someone holds shows as
		// Not Available.
		assertEquals(Arrays.asList(
				"ACCESSION NO: C301 | BOOK TITLE: Oxford School Atlas | BOOK AVAILABILITY: Not Available",
				"ACCESSION NO: C302 | BOOK TITLE: Junior Dictionary | BOOK AVAILABILITY: Available"),
				rows(hits, R.id.listViewSearchedData));
	}

	@Test
	public void offlineResultsAndBookSearchOnlyToast() throws Exception {
		// Offline, both results and book search only show a toast and start nothing. Their two
		// messages differ in the case of the first letter, and each is matched exactly.
		Device.online(false);
		home.homeItemSelected("results");
		assertEquals("internet/wi-fi not available", ShadowToast.getTextOfLatestToast());
		assertNull(Device.started());

		Device.tap(open("library"), R.id.searchBtn);
		SearchBooks search = Device.next();
		Device.tap(search, R.id.btnSearchBook);
		assertEquals("Internet/wi-fi not available", ShadowToast.getTextOfLatestToast());
		assertNull(Device.started());
	}

	@Test
	public void emptyTablesShowTheEmptyMessage() throws Exception {
		SchoolManagerDBhandler db = new SchoolManagerDBhandler(RuntimeEnvironment.getApplication());
		// Emptying these tables must make each screen hide its list and show its empty message
		// instead.
		db.deleteFromAttendInfo();
		db.deleteFromHomeworkInfo();
		db.deleteFromEventInfo();
		db.deleteFromAchievementsInfo();
		db.deleteFromGalleryGroupImgInfo();
		db.deleteFromSchoolNewsInfo();
		assertEmpty("attendance", R.id.listAttendence, R.id.noAttendence);
		assertEmpty("homework", R.id.lvExpHomework, R.id.noHomework);
		assertEmpty("event_calender", R.id.listEvent, R.id.noEvent);
		Device.online(false); // these fetch first when online; offline they show the stored copy
		assertEmpty("achievements", R.id.lvExpAchievement, R.id.noAchievement);
		assertEmpty("image_gallary", R.id.gridGallery, R.id.noGallery);
		assertEmpty("school_news", R.id.lvExpSchoolNews, R.id.noSchoolNews);
	}

	private void assertEmpty(String item, int list, int message) throws Exception {
		Activity screen = open(item);
		// The item name is the assertion message, so a failure names the screen.
		assertEquals(item, View.GONE, screen.findViewById(list).getVisibility());
		assertTrue(item, screen.findViewById(message).getVisibility() == View.VISIBLE);
	}
}
