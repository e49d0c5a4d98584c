/*
 * A school app's home dashboard, built from a fixed list of module tiles that is filtered and
 * renamed using the home-icon rows stored in the local SQLite database, with each tap routed to
 * that module's screen. Modules with server data first run an AsyncTask that downloads JSON,
 * replaces the matching local table and opens the screen only on success; with no connection they
 * open straight onto the cached data. Sign-out, the help menu (a full re-login that rewrites every
 * table) and back-navigation also live here. The tasks share the outer schoolManagerDBhandler and
 * intent fields, so whichever task ran last owns them.
 */
package com.belbevo.gdgkanpur;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.CustomHomeScreenGridAdapter;
import com.belbevo.adapters.HomeItem;
import com.belbevo.appglobaldata.LatLongConstantUtilities;
import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.beanclasses.ApplicationBean;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.FeeInfoBean;
import com.belbevo.beanclasses.GalleryDetailImageBean;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.beanclasses.SchoolNewsBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gps.GPSTracker;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inner AsyncTask classes are non-static, so they reach the activity's fields, startActivity
 * and getApplicationContext directly, and they hold the activity while they run.
 */
public class HomeScreen extends ActionBarActivity {
	ImageView imageViewstudent, imageViewLogo;
	TextView textViewname;
	Button signOutBtn;
	/**
	 * Shared handle. setHomeScreen creates it first and addAdapterdata reads through it; most
	 * refresh tasks then replace it from their worker threads, and onDestroy closes whichever
	 * instance was assigned last.
	 */
	SchoolManagerDBhandler schoolManagerDBhandler;
	Intent intent;
	HomeIconeBean homeIconeBean;
	HomeIconeBean[] homeIconeBeanArr;
	/**
	 * Used only by the offline logout path. Each inner task declares its own progressDialog field,
	 * which hides this one inside that task.
	 */
	ProgressDialog progressDialog;
	/**
	 * Never assigned in the shown code, so it keeps the int default of 0 when addAdapterdata
	 * indexes with it.
	 */
	int i;
	/**
	 * Created on the main thread in onCreate, so runnables posted to it run on the UI thread and
	 * may start activities and dismiss dialogs.
	 */
	Handler handler;
	GridView myGridView;
	SchoolManagerDBhandler schoolManagerDBhandler1;
	GPSTracker gps;
	/**
	 * Filled only by the location branch of homeItemSelected and read afterwards by createAddress.
	 */
	Double slat, slng;
	CustomHomeScreenGridAdapter homeAdapter;
	/**
	 * Kept as a field, so readFileFromMemory returns the last bitmap it decoded (null at first)
	 * when the file is missing.
	 */
	Bitmap bitmapreturned;
	String s;

	public Integer[] mThumbIds = { R.drawable.about_icon,
			R.drawable.attendance_icon, R.drawable.homework_icon,
			R.drawable.circular_icon, R.drawable.remarks_1_icon,
			R.drawable.calendar_icon_1, R.drawable.fee_icon,
			R.drawable.library_icon, R.drawable.result_icon,
			R.drawable.building_1, R.drawable.locate_us_icon,
			R.drawable.communicationicon, R.drawable.achiv,
			R.drawable.gallery_icon, R.drawable.news_icon };

	// ----------------Modules shown on the home screen------------------//
	public enum Homeitems {
		/**
		 * Each constant must match, character for character, the id string passed to a HomeItem in
		 * onCreate. homeItemSelected resolves taps with valueOf, and a mismatch throws
		 * IllegalArgumentException.
		 */
		my_profile, attendance, homework, circulars, remarks, event_calender, fee, library, results, web, location, communication, transport, achievements, image_gallary, school_news;
	}

	// ----------------------------------------------------------------------//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// UI initialization
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout has to be inflated before any findViewById call; otherwise every lookup below
		// returns null.
		setContentView(R.layout.home_screen);
		imageViewstudent = (ImageView) findViewById(R.id.img111);
		textViewname = (TextView) findViewById(R.id.stuName);
		signOutBtn = (Button) findViewById(R.id.signOut);
		Bitmap bitmapMain = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading); // Image for when is not available
		Bitmap b1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.picture); // error icon if image is not loaded
		myGridView = (GridView) findViewById(R.id.gridView);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		// Bound to the main looper because it is created on the UI thread in onCreate.
		handler = new Handler();
		schoolManagerDBhandler1 = new SchoolManagerDBhandler(this);

		// Master list of all 16 tiles in display order. The second argument is the default title,
		// which the server may replace; the third is the lookup key, used both for the DB
		// visibility row and for the Homeitems switch.
		gridArray.add(new HomeItem(R.drawable.about_icon, "My Profile",
				"my_profile"));
		gridArray.add(new HomeItem(R.drawable.attendance_icon, "Attendance",
				"attendance"));
		gridArray.add(new HomeItem(R.drawable.homework_icon, "Homework",
				"homework"));
		gridArray.add(new HomeItem(R.drawable.circular_icon, "Circulars",
				"circulars"));
		gridArray.add(new HomeItem(R.drawable.remarks_1_icon, "Remarks",
				"remarks"));
		gridArray.add(new HomeItem(R.drawable.calendar_icon_1, "Calendar",
				"event_calender"));
		gridArray.add(new HomeItem(R.drawable.fee_icon, "Fees", "fee"));
		gridArray.add(new HomeItem(R.drawable.library_icon, "Library",
				"library"));
		gridArray.add(new HomeItem(R.drawable.result_icon, "Results", "results"));
		gridArray.add(new HomeItem(R.drawable.achiv, "Achievements",
				"achievements"));
		gridArray.add(new HomeItem(R.drawable.gallery_icon, "Image Gallery",
				"image_gallary"));
		gridArray.add(new HomeItem(R.drawable.news_icon, "School News",
				"school_news"));
		gridArray.add(new HomeItem(R.drawable.communicationicon,
				"Communicate", "communication"));
		gridArray.add(new HomeItem(R.drawable.transportation_icon, "Transport",
				"transport"));
		gridArray.add(new HomeItem(R.drawable.building_1, "www", "web"));
		gridArray.add(new HomeItem(R.drawable.locate_us_icon, "Location",
				"location"));

		// Must run before addAdapterdata, because that method reads through the
		// schoolManagerDBhandler field this call assigns; reversing the order would leave the
		// field null.
		setHomeScreen(textViewname);

		// Sign Out button click event
		signOutBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Online: the server deregistration task runs first and wipes local data when it
				// finishes. Offline: the wipe happens locally after a delay.
				if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
					signOutAsynchTask signout = new signOutAsynchTask();
					signout.execute();
				} else {
					progressDialog = ProgressDialog.show(HomeScreen.this,
							"Please wait", "Logging out...");
					// The 2000 ms delay only keeps the "Logging out" dialog on screen. The wipe
					// itself does not wait for anything.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// Clears all local student data, so LoginInfo starts with an empty
							// store and needs a fresh login.
							UtilityMethods.deleteDataBase(HomeScreen.this);
							intent = new Intent(HomeScreen.this,
									LoginInfo.class);
							startActivity(intent);
							finish();
							progressDialog.dismiss();
						}
					}, 2000);
				}
			}
		});

		// User Icon Image click event
		imageViewstudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeScreen.this, MyProfile.class);
				startActivity(intent);
				// new activity appears sliding in from the left
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		// Logo Click Event
		imageViewLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});

		// Gridview item select listener
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				System.out.println();
				// Positions come from the adapter, which is bound to gridArray1, the filtered
				// list. Looking them up in gridArray would open the wrong module as soon as any
				// tile before the tapped one is hidden.
				HomeItem homeitem = gridArray1.get(position);
				homeItemSelected(homeitem.getItemId());
			}
		});

		// Logo Click Event
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		// Empties the visible list so that it holds only what addAdapterdata adds next.
		gridArray1.removeAll(gridArray1);
		addAdapterdata();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// Showing option menu
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared before inflating. This method runs each time the menu is shown, so
		// inflating without clearing would add the items again.
		MenuInflater menuInflater = getMenuInflater();
		menu.clear();
		menuInflater.inflate(R.menu.main, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	// assign data to home screen grids
	ArrayList<HomeItem> gridArray = new ArrayList<HomeItem>();

	// Icons that remain visible on the home screen
	ArrayList<HomeItem> gridArray1 = new ArrayList<HomeItem>();

	/**
	 * First builds a map from icon key to server name and hidden flag, then walks gridArray in
	 * order and keeps each tile unless its flag is "true" in any case. Example: rows {fee, hidden
	 * "TRUE"} and {library, name "Books", hidden "false"} give every tile except Fees, with
	 * Library titled "Books".
	 */
	public void addAdapterdata() {
		homeIconeBeanArr = schoolManagerDBhandler
				.fetchFromHomeIconeInfoTable();
		HashMap<String, ApplicationBean> application_map = new HashMap<String, ApplicationBean>();

		// With no home-icon rows the whole block is skipped, gridArray1 stays empty and the grid
		// shows no tiles.
		if (homeIconeBeanArr.length > 0) {
			for (int i = 0; i < homeIconeBeanArr.length; i++) {
				ApplicationBean applicationBean = new ApplicationBean();
				homeIconeBean = homeIconeBeanArr[i];

				// Getting required icon information from Home Icon Bean class
				String icon_key = homeIconeBean.getIconeKey();
				String icon_name = homeIconeBean.getIconeName();
				String icon_visibility = homeIconeBean.getIconevisibility();

				// Set Application name and hidden status to the bean class
				applicationBean.setApplication_name(icon_name);
				applicationBean.setIs_hidden(icon_visibility);

				// Put all the values in a map with key
				application_map.put(icon_key, applicationBean);

			}

			// Dynamic icons adding in to home screen
			for (int j = 0; j < gridArray.size(); j++) {
				homeIconeBean = homeIconeBeanArr[this.i];
				HomeItem item = gridArray.get(j);
				boolean isvisible = true;

				// Check the visibility of the each icon in the map
				String app_id = item.getItemId();
				ApplicationBean app = application_map.get(app_id);

				// A tile with no DB row gets an empty bean: a null hidden flag keeps it visible
				// and a null name keeps its built-in title.
				if (app == null)
					app = new ApplicationBean();

				String is_hidden = app.getIs_hidden();

				// Verify that hidden status is true or not
				if (is_hidden != null && is_hidden.equalsIgnoreCase("true"))
					isvisible = false;

				// Only visible icons are added, in their original order
				if (isvisible == true) {
					// Get Name if exist in the application map
					String application_name = app.getApplication_name();

					// A null or empty server name leaves the default title in place.
					if (application_name != null && application_name.length() > 0) {
						// This changes the HomeItem object itself, which gridArray shares, so the
						// new title also stays in the master list.
						item.setTitle(application_name);
					}

					// Add the items in the list
					gridArray1.add(item);
				}
			}
			// dynamic adding completed of icons
		}

		// Bound to gridArray1, the same list the item click listener indexes into.
		homeAdapter = new CustomHomeScreenGridAdapter(HomeScreen.this,
				R.layout.mycustomgridview, gridArray1);
		myGridView.setAdapter(homeAdapter);

	}

	// Upon sellecting the particular grid open particular activity
	public void homeItemSelected(String val) {

		// valueOf needs the exact constant name. An id with no matching constant throws here
		// before any case runs.
		switch (Homeitems.valueOf(val)) {

		// Go to the student profile
		case my_profile:
			intent = new Intent(HomeScreen.this, MyProfile.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Open attendance activity
		case attendance:
			intent = new Intent(HomeScreen.this, Attendence.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);

			break;
		// home work
		case homework:
			intent = new Intent(HomeScreen.this, HomeWork.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Opens circular
		case circulars:
			intent = new Intent(HomeScreen.this, Circular.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Opens remarks
		case remarks:

			intent = new Intent(HomeScreen.this, Remarks.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Opens Event Calender
		case event_calender:
			intent = new Intent(HomeScreen.this, Event.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Opens Fees detail
		case fee:
			// Same pattern for each server-backed module: online, a task refreshes the local table
			// and opens the screen on success; offline, the screen opens on whatever the table
			// already holds.
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchFeeDetailAsynchTsk getFeeDetail = new fetchFeeDetailAsynchTsk();
				getFeeDetail.execute();
			} else {
				intent = new Intent(HomeScreen.this, Fees.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			break;
		// open Library
		case library:
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchBookDataAsynchTask bookData = new fetchBookDataAsynchTask();
				bookData.execute();
			} else {
				intent = new Intent(HomeScreen.this, LibraryMainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			break;
		// Open Result
		case results:

			// Results has no offline fallback. Without a connection only a toast appears and no
			// screen opens.
			if (UtilityMethods._f_chk_internet_conn(getApplicationContext())) {
				resultDataAsynchTask resultdata = new resultDataAsynchTask();
				resultdata.execute();
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"internet/wi-fi not available", 3000);
				toast.show();
			}
			break;

		// Opening the school website in the browser
		case web:
			Uri uri = Uri.parse(SchoolURL.SCHOOL_URL);
			Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intentLaunchBrowser);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Open the school location
		case location:
			Toast gpstoast = Toast
					.makeText(getApplicationContext(),
							"Please switch on the gps service if not on.", 3000);
			gpstoast.show();
			// create class object
			gps = new GPSTracker(HomeScreen.this);

			// check if GPS enabled
			if (gps.canGetLocation()) {

				// Stored in fields so createAddress can reverse-geocode the same point later.
				slat = gps.getLatitude();
				slng = gps.getLongitude();

				// Launching google map for direction
				String uriString = "http://maps.google.com/?saddr="
						+ Double.toString(slat) + ","
						+ Double.toString(slng) + "&daddr=" + LatLongConstantUtilities.DPSALAT + "," + LatLongConstantUtilities.DPSALNG;
				// Opens a route on the Google Maps web URL from the current fix to the school's
				// constant coordinates. Example: a fix of 26.4, 80.3 gives saddr=26.4,80.3 with
				// daddr set to the two LatLongConstantUtilities values.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(uriString));
				startActivity(i);

			} else {
				// can't get location
				// GPS or Network is not enabled
				// Ask user to enable GPS/network in settings
				gps.showSettingsAlert();
			}
			break;
		// open Communication/conversation with teacher
		case communication:
			// Both tasks run. Under AsyncTask's default serial executor the outbox download
			// finishes before the inbox download starts. Only the inbox task opens Communication1
			// on success; the outbox task just closes its own dialog.
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchMessageOutboxDataAsynchTask getOutboxData = new fetchMessageOutboxDataAsynchTask();
				getOutboxData.execute();
				fetchMessageDataAsynchTask conversation = new fetchMessageDataAsynchTask();
				conversation.execute();
			} else {
				intent = new Intent(HomeScreen.this, Communication1.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			break;

		// Open School Bus Information
		case transport:
			intent = new Intent(HomeScreen.this, TransportDetail.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, 0);
			break;
		// Open student achievement
		case achievements:
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchAchievementDataAsynchTask forAchivementData = new fetchAchievementDataAsynchTask();
				forAchivementData.execute();
			} else {
				intent = new Intent(HomeScreen.this, Achievements.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}

			break;
		// Open Image gallery
		case image_gallary:
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchImageGalleryDataAsynchTask fetchimagegallery = new fetchImageGalleryDataAsynchTask();
				fetchimagegallery.execute();
			} else {
				intent = new Intent(HomeScreen.this, ImageGallery.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			break;
		// Opens school news

		case school_news:
			if (UtilityMethods._f_chk_internet_conn(HomeScreen.this)) {
				fetchSchoolNewsDataAsynchTask fetchschoolnews = new fetchSchoolNewsDataAsynchTask();
				fetchschoolnews.execute();
			} else {
				intent = new Intent(HomeScreen.this, SchoolNews.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
			break;

		default:
			System.out.print("No item selected");

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// Display student image
	public Bitmap readFileFromMemory() {

		File sdCard = Environment.getExternalStorageDirectory();

		File f = new File(sdCard + "/belbeVoData/downloadedFile111.png");

		if (f.exists()) {

			try {

				FileInputStream streamIn = new FileInputStream(f);
				// decodeStream returns null for data it cannot decode, and that null is stored and
				// returned.
				bitmapreturned = BitmapFactory.decodeStream(streamIn); // This
																		// gets
																		// the
																		// image

				streamIn.close();

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error reading image.",
						2000).show();
			}

		}

		return bitmapreturned;
	}

	/**
	 * Loads the student row to set the action bar title to the bold first name, indented with
	 * non-breaking space entities. The logo comes from the image that
	 * UtilityMethods.readFileFromMemory loads.
	 */
	public void setHomeScreen(TextView v) {

		// Assigning the shared field here is what gives addAdapterdata a handle to use later in
		// onCreate.
		schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
		// DB is required to get the student information from
		StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
		ActionBar actionBar = getSupportActionBar();
		// fromHtml turns the nbsp entities and the b tag into styled text, because setTitle
		// displays no raw HTML.
		actionBar.setTitle(Html
				.fromHtml("&nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp &nbsp<b>"
						+ studentInfoBean.getfName() + "</b>"));

		// Closed once the row is read, before the image work begins.
		schoolManagerDBhandler.close(); // close db connection
		Bitmap bitmap1 = UtilityMethods.readFileFromMemory(this);
		Drawable d = new BitmapDrawable(getResources(), bitmap1); // set the
																	// drawable
																	// image
																	// into it
		actionBar.setLogo(d);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		overridePendingTransition(R.anim.push_left_in, 0);
		startActivity(startMain);
		finish();
	}

	// fetching result information from the server
	public class resultDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "fetching result data");

		}

		@Override
		protected String doInBackground(Void... params) {
			return getresultData();
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Dismissed before the result is checked, so the dialog closes on every outcome.
			progressDialog.dismiss();
			if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is unavailable. Try again!", Toast.LENGTH_SHORT).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems, internet is too slow or not available. Try again!",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Try again!", Toast.LENGTH_SHORT).show();
			} else if (result.equals("success")) {
				intent = new Intent(HomeScreen.this, Result.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else if (result.equals("fail")) {
				Toast.makeText(HomeScreen.this, "Unknown error occured.", 3000)
						.show();
			}
		}

		/**
		 * Builds the GET URL from five ids in the stored student row, parses the "resultdata"
		 * array and replaces the local result table only when the array has entries. An empty
		 * array still returns "success" and leaves the previous rows in place.
		 */
		public String getresultData() {

			ResultBean[] resultBeansArr;

			SchoolManagerDBhandler managerDBhandler = new SchoolManagerDBhandler(
					getApplicationContext());
			StudentInfoBean studentInforBean = managerDBhandler.fetchStudentInfo();
			try {
				HttpClient Client = new DefaultHttpClient();
				String URL = ServerData.serverUrl
						+ "/mobapps/studentresult?studentprofileid="
						+ studentInforBean.getStudentprofileid() + "&studentid="
						+ studentInforBean.getStudent_id() + "&classid="
						+ studentInforBean.getClassid() + "&academicyearid="
						+ studentInforBean.getAcademciyearid() + "&sectionid="
						+ studentInforBean.getSectionid();
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject json = new JSONObject(SetServerString);
				JSONArray resultJsonArray = json.optJSONArray("resultdata");
				// optJSONArray returns null when the key is absent. length() then throws, the
				// generic Exception catch takes it and the result is "fail".
				if (resultJsonArray.length() > 0) {
					resultBeansArr = UtilityMethods
							.initializeResultBean(resultJsonArray);
					// Reassigns the activity's shared handle from this worker thread. onDestroy
					// will close this instance if it is the last one assigned.
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							HomeScreen.this);
					schoolManagerDBhandler.deleteFromResultTable();
					schoolManagerDBhandler.addResult(resultBeansArr);

				}
				return "success";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "ClientProtocolException Exception";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				return "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				return "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	/**
	 * getData only returns "success" or "fail", which are exactly the two branches in
	 * onPostExecute, so the dialog is always dismissed.
	 */
	class fetchFeeDetailAsynchTsk extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "fetching fees info");
		}

		@Override
		protected String doInBackground(Void... params) {

			return getData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, Fees.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or not available.", 3000)
						.show();
			}
		}

		/**
		 * Fetches fee rows for the stored student id. The response's "date" value is passed into
		 * every FeeInfoBean, and the table is replaced only when "feedata" is non-empty.
		 */
		public String getData() {
			StudentInfoBean studentInfoBean;
			HttpClient Client = new DefaultHttpClient();
			try {
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);

				studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
				String URL = ServerData.serverUrl
						+ "/mobapps/studentfeedata?studentid="
						+ studentInfoBean.getStudent_id();
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject feeDataJsonObj = new JSONObject(SetServerString);
				// getString throws JSONException when "date" is missing, so that response ends in
				// "fail" and nothing is written.
				String asUpdateOndate = feeDataJsonObj.getString("date");

				JSONArray feeDataJsonArray = feeDataJsonObj
						.optJSONArray("feedata");
				if (feeDataJsonArray.length() > 0) {

					FeeInfoBean[] feeInfoBeanArr;
					feeInfoBeanArr = UtilityMethods.initializeFeeInfoBean(
							feeDataJsonArray, asUpdateOndate);
					schoolManagerDBhandler.deleteFromFeeInfo();
					schoolManagerDBhandler.addFeeData(feeInfoBeanArr);
					// Closed only on the branch that writes rows. On an empty array the handle
					// stays open in the shared field.
					schoolManagerDBhandler.close();
				}

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// calling asynch task for book data, category-wise data, Status
	class fetchBookDataAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "fetching book data");
		}

		@Override
		protected String doInBackground(Void... params) {

			return getBookData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, LibraryMainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else if (result.equals("fail")) {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		/**
		 * Same flow as the fee task, but for the remaining-books rows keyed by student id. An
		 * empty "bookdata" array leaves the stored rows as they were.
		 */
		public String getBookData() {
			BookTypeDataRemaining[] bookTypeDataRemainingsArr;
			StudentInfoBean studentInfoBean;

			HttpClient Client = new DefaultHttpClient();
			try {
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();

				String URL = ServerData.serverUrl
						+ "/mobapps/studentlibrary?studentid="
						+ studentInfoBean.getStudent_id();
				HttpGet httpget = new HttpGet(URL);

				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,
						responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				JSONArray bookTypeJsonArray = json.optJSONArray("bookdata");
				if (bookTypeJsonArray.length() > 0) {
					bookTypeDataRemainingsArr = UtilityMethods
							.initializeBookTypeRemaining(bookTypeJsonArray);
					// Delete comes before add, so the table holds only this response's rows and no
					// duplicates from earlier fetches.
					schoolManagerDBhandler.deleteFromBookTypeRemaining();
					schoolManagerDBhandler
							.addBookTypeRemaining(bookTypeDataRemainingsArr);
					schoolManagerDBhandler.close();
				}

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// fetching Communication/conversation data information from the server
	public class fetchMessageDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Fetching your conversation.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchMsgData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, Communication1.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		/**
		 * Downloads the inbox for the stored student id. Reading the DB and building the URL
		 * happen before the try, so only the network, parse and store steps are turned into
		 * "fail".
		 */
		public String fetchMsgData() {
			CommunicationDataBean[] communicationDataBeansArr;

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
			String studentId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudent_id();
			String URL = ServerData.serverUrl
					+ "/mobapps/studentinbox?studentid=" + studentId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObjectMessage = new JSONObject(SetServerString);
				JSONArray messageJsonArray = jsonObjectMessage
						.optJSONArray("comunicationdata");

				// There is no length check here, unlike the result and fee tasks. The
				// communication table is cleared and refilled even when the server sends an empty
				// array.
				communicationDataBeansArr = UtilityMethods
						.initializeCommunicationData(messageJsonArray);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				schoolManagerDBhandler.deleteFromCommunicationTable();
				schoolManagerDBhandler
						.addCommunicationDetail(communicationDataBeansArr);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// fetching Outbox data from the conversation/Compose panel
	public class fetchMessageOutboxDataAsynchTask extends
			AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Fetching your conversation.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs this class's own fetchMsgData, which targets the outbox endpoint and outbox
			// table, not the inbox task's method of the same name.
			return fetchMsgData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Both outcomes only close the dialog. The inbox task started right after it decides
			// whether Communication1 opens.
			if (result.equals("success")) {
				progressDialog.dismiss();

			} else {
				progressDialog.dismiss();
			}
		}

		public String fetchMsgData() {

			CommunicationOutboxDataBean[] communicationOutboxDataBeansArr;

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
			String studentId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudent_id();
			String URL = ServerData.serverUrl
					+ "/mobapps/studentoutbox?studentid=" + studentId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObjectOutbox = new JSONObject(SetServerString);
				JSONArray outboxJsonArray = jsonObjectOutbox
						.optJSONArray("comunicationdata");

				communicationOutboxDataBeansArr = UtilityMethods
						.initializeCommunicationOutboxData(outboxJsonArray);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				schoolManagerDBhandler.deleteFromCommunicationOutboxTable();
				schoolManagerDBhandler
						.addCommunicationOutboxDetail(communicationOutboxDataBeansArr);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// fetching Achievement information from the server
	public class fetchAchievementDataAsynchTask extends
			AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Fetching your Achievement.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchAchievementData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, Achievements.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		/**
		 * Keyed by studentprofileid rather than student id. It always clears and refills the
		 * achievements table from "achivementdata".
		 */
		public String fetchAchievementData() {

			AchievementBean[] achievementBeansArr;

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
			String studentProfileId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudentprofileid();
			String URL = ServerData.serverUrl
					+ "/mobapps/studentachivementdata?studentprofileid="
					+ studentProfileId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObjectAchievement = new JSONObject(
						SetServerString);
				JSONArray achievementJsonArray = jsonObjectAchievement
						.optJSONArray("achivementdata");

				achievementBeansArr = UtilityMethods
						.initializeAchievementData(achievementJsonArray);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				schoolManagerDBhandler.deleteFromAchievementsInfo();
				schoolManagerDBhandler
						.addAchievementsInfo(achievementBeansArr);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// fetching Gallery Group Image information from the server
	public class fetchImageGalleryDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Fetching your Image Gallery.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchImageGalleryData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, ImageGallery.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		/**
		 * Stores two levels: one row set per gallery group, and for each group the contents of its
		 * "images" array in the detail table. Both tables are cleared first, so the stored images
		 * match this response only.
		 */
		public String fetchImageGalleryData() {

			GalleryGroupImageBean[] galleryGroupImageBeansArr;
			GalleryDetailImageBean[] galleryDetailImageBeansArr;

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
			String studentProfileId = schoolManagerDBhandler.fetchStudentInfo()
					.getStudentprofileid();
			String URL = ServerData.serverUrl
					+ "/mobapps/studentimagegallary?studentprofileid="
					+ studentProfileId;

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObjectGallery = new JSONObject(SetServerString);
				JSONArray galleryJsonArray = jsonObjectGallery
						.optJSONArray("gallary_data");

				galleryGroupImageBeansArr = UtilityMethods
						.initializeGalleryGroupData(galleryJsonArray);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				// Both tables are cleared before any insert, so a group cannot end up with detail
				// rows left over from an earlier fetch.
				schoolManagerDBhandler.deleteFromGalleryGroupImgInfo(); // To
																		// clear
																		// previous
																		// data
				schoolManagerDBhandler.deleteFromGalleryDetailImgInfo(); // To
																			// clear
																			// previous
																			// Data
				schoolManagerDBhandler
						.addGalleryGroupImgInfo(galleryGroupImageBeansArr);

				// One detail batch per group, in the same order as the groups. Example: two groups
				// with 3 and 5 entries in "images" add two detail batches built from those arrays.
				for (int i = 0; i < galleryJsonArray.length(); i++) {
					JSONObject json = galleryJsonArray.optJSONObject(i);

					JSONArray JSONArrayImgDetailData = json
							.optJSONArray("images");

					galleryDetailImageBeansArr = UtilityMethods
							.initializeGalleryDetailData(JSONArrayImgDetailData);
					schoolManagerDBhandler
							.addGalleryDetailImgInfo(galleryDetailImageBeansArr);
				}

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// fetching School News information from the server
	public class fetchSchoolNewsDataAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Fetching your School News.......");

		}

		@Override
		protected String doInBackground(Void... params) {
			return fetchSchoolNewsData();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.equals("success")) {
				progressDialog.dismiss();
				intent = new Intent(HomeScreen.this, SchoolNews.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			} else {
				progressDialog.dismiss();
				Toast.makeText(HomeScreen.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}

		public String fetchSchoolNewsData() {

			SchoolNewsBean[] schoolNewsBeansArr;

			schoolManagerDBhandler = new SchoolManagerDBhandler(HomeScreen.this);
			schoolManagerDBhandler.fetchStudentInfo().getStudentprofileid();
			// The query string is fixed, so this request is the same for every student.
			String URL = ServerData.serverUrl
					+ "/mobapps/schoolnews?newsfor=3&limit=10";

			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);

			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,
						responseHandler);

				JSONObject jsonObjectSchoolNews = new JSONObject(SetServerString);
				JSONArray JSONArrayschoolnewsData = jsonObjectSchoolNews
						.optJSONArray("news_data");

				schoolNewsBeansArr = UtilityMethods
						.initializeSchoolNews(JSONArrayschoolnewsData);

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						HomeScreen.this);
				schoolManagerDBhandler.deleteFromSchoolNewsInfo();
				schoolManagerDBhandler.addSchoolNewsInfo(schoolNewsBeansArr);

				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// calling asynch task for signout
	public class signOutAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait...", "Logging out");
		}

		@Override
		protected String doInBackground(Void... params) {
			return signOutFromServer();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if (result.equals("success") || result.equals("fail")) {
				UtilityMethods.deleteDataBase(HomeScreen.this);
				intent = new Intent(HomeScreen.this, LoginInfo.class);
				startActivity(intent);
				finish();
			}
		}

		public String signOutFromServer() {
			schoolManagerDBhandler = new SchoolManagerDBhandler(
					getApplicationContext());
			schoolManagerDBhandler.fetchLoginCredential();
			// The id is read through the static LoginCredentials getter right after
			// fetchLoginCredential, not from the value that call returns.
			String regID = LoginCredentials.getDevRegId();

			if (!UtilityMethods.isStringNullorEmpty(regID)) {
			}
			try {
				HttpClient Client = new DefaultHttpClient();
				String URL = ServerData.serverUrl
						+ "/mobapps/studentderegister?regid=" + regID;
				URL = UtilityMethods.removeSpaceFromString(URL);
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				Client.execute(httpget, responseHandler);
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}
	}

	// Handles the option menu selection
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
			builder.setIcon(R.drawable.desktop_icon);
			builder.setTitle("About");
			builder.setMessage("Version : " + ServerData.app_version + " \n"
					+ "API : API 7 \n" + "www.school-portal.example \n"
					+ "Developer's site: www.vendor.example");
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			Dialog dialog = builder.create();
			dialog.show();
			break;

		case R.id.help:
			if (UtilityMethods.
					_f_chk_internet_conn(getApplicationContext())) {
				// Help performs a full re-authentication with the stored credentials, which
				// rewrites every local table and restarts this screen.
				LoginAsynchTask longinasync = new LoginAsynchTask(); // calling
																		// asynch
																		// task
																		// for
																		// login
																		// info
				longinasync.execute();
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Internet/wi-fi not available", 2000);
				toast.show();
			}

			break;

		case R.id.logout:
			if (UtilityMethods
					._f_chk_internet_conn(HomeScreen.this)) {
				signOutAsynchTask signout = new signOutAsynchTask();
				signout.execute();
			} else {
				progressDialog = ProgressDialog.show(HomeScreen.this,
						"Please wait", "Logging out...");
				// Same 2000 ms delayed local wipe as the offline path of the sign-out button.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						UtilityMethods.deleteDataBase(HomeScreen.this);
						intent = new Intent(HomeScreen.this, LoginInfo.class);
						startActivity(intent);
						finish();
						progressDialog.dismiss();
					}
				}, 2000);
			}
			break;
		}
		return false;
	}

	// go get the address associated with the Current Location
	public String createAddress() {

		String addressString = null;
		// perform a reverse geocoding to get the address of the current
		// location
		Geocoder reverseGeocoder = new Geocoder(this, Locale.getDefault());

		// Get the address list
		try {
			List<Address> addresses = reverseGeocoder.getFromLocation(slat,
					slng, 1);
			StringBuilder sb = new StringBuilder();
			if (addresses.size() > 0) {

				Address address = addresses.get(0);
				sb.append(address.getLocality()).append("\n");
				sb.append(address.getCountryName());
			}
			addressString = sb.toString();
			Log.e("Address from lat,long ;", addressString);
		} catch (IOException e) {
		}
		return addressString;
	}

	protected void onDestroy() {
		super.onDestroy();

		// Closes whichever handle the shared field holds at that moment, which may be one created
		// by a refresh task rather than by setHomeScreen.
		schoolManagerDBhandler.close();

	}

	// calling asynch task for login and data fetching from the server
	class LoginAsynchTask extends AsyncTask<Void, Void, String> {

		ProgressDialog progressDialog;
		// DB is required to store queried data
		SchoolManagerDBhandler schoolManagerDBhandler;
		StudentInfoBean infoBean;
		HttpClient httpClient;
		HttpPost httpPost;
		HttpResponse httpResponse;
		LoginCredentials loginCredentials;

		List<NameValuePair> nameValuePairs; // variable for name-value pairs

		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		JSONArray jsonArrayStuInfo = null;
		JSONArray remarksJsonArray;
		Map<Integer, String> attendenceMap;
		RemarksBean[] remarksBeansArr;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(HomeScreen.this,
					"Please wait", "Updating data...");
			// Keeps the dialog centered on screen while the whole data set downloads.
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		// Get data from the URL using POST method
		@Override
		protected String doInBackground(Void... params) {
			return authenticate_get(); // Calling authenticate function
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Error results keep the old data and only restart the screen. Only the final else
			// branch wipes the database.
			if (result.equals("server error")
					|| result.equals("Some Exception Occured")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy at the moment. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, internet is too slow. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("IOException")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems, internet is too slow or unavailable. Data not updated.",
						Toast.LENGTH_LONG).show();
				openHomeScreen();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy. Data not updated.",
						Toast.LENGTH_SHORT).show();
				openHomeScreen();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(),
						"Application data updated.", Toast.LENGTH_SHORT)
						.show();
				openHomeScreen();
			} else {
				// Reached for any "valid" value other than "success", including the empty string
				// optString gives when the key is missing, so such a response also logs the user
				// out.
				Toast.makeText(
						getApplicationContext(),
						"Authetication failed! Seems you've changed your password.",
						Toast.LENGTH_LONG).show();
				// DB is required to delete student information from the SQlite
				UtilityMethods.deleteDataBase(HomeScreen.this);
				intent = new Intent(HomeScreen.this, LoginInfo.class);
				startActivity(intent);
				finish();
			}
		}

		// open home screen
		public void openHomeScreen() {
			// Starting a new HomeScreen and finishing this one reruns onCreate, which rebuilds the
			// grid from the icon table just written.
			intent = new Intent(HomeScreen.this, HomeScreen.class);
			startActivity(intent);
			finish();
		}

		// function to fetch json from server using POST method
		// and save the returned data to the sqlite database
		// using bean classes
		public String authenticate_get() {
			// DB is required to get the other student information from SQlite
			SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
					getApplicationContext());
			dBhandler.getReadableDatabase();
			LoginCredentials loginCredentials;
			dBhandler.fetchLoginCredential();
			String loginNameString = LoginCredentials.getuName();
			String loginpassString = LoginCredentials.getuPass();
			try {
				// URL-encode the username
				String loginValue = URLEncoder.encode(
						loginNameString, "UTF-8");
				String stringDeviceRegID;
				// Get Device ID from the telephony manager

				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				// The telephony device id is added to the request URL as deviceid.
				String UDID = telephonyManager.getDeviceId();

				// DB is required to store the student information from the SQlite
				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getApplicationContext());

				schoolManagerDBhandler.fetchLoginCredential();
				stringDeviceRegID = LoginCredentials.getDevRegId();

				// A new registration happens only when none is stored. The new id is saved only if
				// it is non-empty, so a failed registration is retried on the next refresh.
				if (UtilityMethods
						.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods
							.isStringNullorEmpty(stringDeviceRegID)) {
						schoolManagerDBhandler
								.updateLoginTable(stringDeviceRegID);
					}
				}

				// send request to student data url to get complete mobile app
				// information
				HttpClient Client = new DefaultHttpClient();
				// send encoded login, regID, device id, OS version,
				// manufacturer name, package name and model name; the password goes in the body
				String modelName = UtilityMethods
				.removeSpaceFromString(UtilityMethods.extractDevicemodelName());
				String URL = ServerData.serverUrl
						+ "/mobapps/studentdata?username=" + loginValue
						+ "&regid="
						+ stringDeviceRegID + "&deviceid=" + UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractVersionName(HomeScreen.this)
						+ "&deviceModelName="+ modelName;

				// Applied after concatenation, so it also covers the model name and the other
				// extracted device values.
				URL = UtilityMethods.removeSpaceFromString(URL);
				// get response
				httpPost = new HttpPost(URL);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("password", loginpassString));
				// The form entity is encoded in UTF-8, so a password with non-ASCII characters
				// reaches the server intact.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

				// Convert response to string value
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpPost,
						responseHandler);
				// Json object to convert main JSON Object
				loginJsonObject = new JSONObject(SetServerString);
				// optString never throws: a missing "valid" key gives "", which then falls into
				// the auth-failure branch of onPostExecute.
				String authentication_status = loginJsonObject
						.optString("valid");

				if (authentication_status.equals("success")) {
					// The setters are static, so they write class-level state. The new instance
					// exists only to be passed to addLoginCredential after the wipe.
					loginCredentials = new LoginCredentials();
					LoginCredentials.setuName(loginNameString);
					LoginCredentials.setuPass(loginpassString);
					// Initialize student information
					stuInfoJsonObject = loginJsonObject
							.optJSONObject("studentdatajson");
					infoBean = UtilityMethods
							.initializeStudentBeanClass(stuInfoJsonObject);
					// Initialize current month Attendence

					attendenceMap = UtilityMethods
							.initializeAttendence(loginJsonObject
									.optJSONArray("studentattendance"));

					// Every array is built before deleteDataBase runs, so an exception while
					// parsing returns an error string and leaves the old data untouched.
					EventDataBean[] eventDataBeansArray = UtilityMethods.initializeEvent(loginJsonObject
									.optJSONArray("studenteventcalender"));

					CircularBean[] circularBeanArr = UtilityMethods
							.initializeCircluar(loginJsonObject
									.optJSONArray("studentcircular"));
					remarksJsonArray = loginJsonObject
							.optJSONArray("studentdailyremarks");
					remarksBeansArr = UtilityMethods
							.initializeRemarks(remarksJsonArray);
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods
							.initializeHomeWork(loginJsonObject
									.optJSONArray("studentassignment"));
					// BookTypeBean
					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(loginJsonObject
									.optJSONArray("booktypearray"));
					// HomeIconeBean

					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(loginJsonObject
									.optJSONArray("application_array"));
					// TransportDetailBean
					TransportDetailBean transportdetailBean = UtilityMethods
							.initializeTransportDetail(loginJsonObject
									.optJSONObject("transport_data"));

					// DB is required to delete SQlite Database table
					UtilityMethods
							.deleteDataBase(HomeScreen.this.getApplicationContext());
					// DB is required to update the SQLite Table
					schoolManagerDBhandler = new SchoolManagerDBhandler(
							HomeScreen.this);

					// The image download happens after the wipe and before the inserts, on this
					// worker thread, which blocking network I/O requires.
					String imgURL = stuInfoJsonObject.optString("imagepath");
					Download(imgURL);

					// //////////////Adding studIInformation to the Database/////////
					// Add login credential in database
					schoolManagerDBhandler
							.addLoginCredential(loginCredentials);

					// Add StudentInfo Data
					schoolManagerDBhandler.addStudInfo(infoBean);

					// updating attendanceMap information

					schoolManagerDBhandler.addAttendenceInfo(attendenceMap);

					// updating event data into SQLite, event_data_table
					schoolManagerDBhandler.addEventData(eventDataBeansArray);

					// Adding Circular Data to SQLite DB

					schoolManagerDBhandler.addCircularData(circularBeanArr);

					// Adding Remarks data to the SQLite DB
					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					// Adding homework data
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					// Adding Book Type Information
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);

					// Adding Home icone information
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);

					// Adding Transport Details
					schoolManagerDBhandler
							.addTransportDetail(transportdetailBean);

					// close DB connection
					schoolManagerDBhandler.close();
				}
				// return connection results
				System.out.println();
				// Returns the raw server status, so onPostExecute can tell rejected credentials
				// apart from success.
				return authentication_status;

				// exception
			} catch (ClientProtocolException e) {
				System.out.println("Tester" + e);
				e.printStackTrace();
				return "ClientProtocolException Exception";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				return "IOException";
			} catch (JSONException e) {
				e.printStackTrace();
				return "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				return "Some Exception Occured";
			}
		}

		// downloads the student image and returns the saved file path
		public String Download(String Url) {
			String fileName = "MyImage.png";
			File file = null;
			String filepath = null;

			try {
				// first check if the external storage has enough space
				if (UtilityMethods
						.checkExternalMeomorySpace() > 500l) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					// create a new folder
					File mydir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					// mkdir does nothing if the directory already exists, so repeated downloads
					// reuse the same folder.
					mydir.mkdir(); // this creates it if it doesn't exists yet
					file = new File(mydir, fileName);
					file.createNewFile();
				}
				/*
				 * otherwise save the image in the application storage, this
				 * way no other app can see it
				 */
				else if (UtilityMethods.checkinternalMeomorySpace() > 500l) {
					// getDir creates the private directory if needed. Files there cannot be read
					// by other apps.
					File mydir = getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE); // this
																				// creates
																				// the
																				// folder
																				// only
																				// if
																				// it
																				// doesnt
																				// exists
					file = new File(mydir, fileName);
				} else {
					// This runs on the worker thread, so the toast goes through a UI-thread helper
					// instead of Toast.show.
					UtilityMethods.showToastOnUiThread(HomeScreen.this,
							"Seems, you don't have suffiecient storage to run he application properly.");
					return filepath;
				}

				// the file to be downloaded
				URL url = new URL(Url);

				// create the new connection
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();

				// set up some things on the connection
				urlConnection.setRequestMethod("GET");
				// A plain GET with no request body.
				urlConnection.setDoOutput(false);

				// and connect!
				urlConnection.connect();

				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet

				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading

				int totalSize = urlConnection.getContentLength();

				int downloadedSize = 0;

				// create a buffer...

				byte[] buffer = new byte[1024];

				int bufferLength = 0;

				// read returns -1 at end of stream, so the loop stops there.
				while ((bufferLength = inputStream.read(buffer)) > 0) {

					fileOutput.write(buffer, 0, bufferLength);

					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);

				}

				// close the streams and the connection when complete //
				fileOutput.close();
				inputStream.close();
				urlConnection.disconnect();

				// Content-Length is -1 when the server omits it, so the counts never match and
				// null is returned even though the file was written.
				if (downloadedSize == totalSize) {
					filepath = file.getPath();

				}

				// catch some possible errors...

			} catch (MalformedURLException e) {

				e.printStackTrace();
			} catch (IOException e) {
				// filepath may already be set only if the failure came after the path assignment.
				// Resetting it makes every IOException return null.
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;
		}

	}

	/**
	 * Registers this device with GCM and returns its registration id.
	 * Falls back to the stored preference value when the id is empty.
	 */
	public String registerDeviceInBackGround() {
		// Always 0, so the GCM instance is always fetched before register runs.
		int onetimeonly = 0;
		String regid = "";
		GoogleCloudMessaging gcm = null;

		try {
			if (onetimeonly == 0) {
				gcm = GoogleCloudMessaging.getInstance(getApplicationContext());
			}

			// register blocks on the network, so this method must run off the UI thread;
			// authenticate_get calls it from doInBackground.
			regid = gcm.register("YOUR_GCM_SENDER_ID");
			String msg = "Device registered, registration ID=" + regid;

			// An empty id and an IOException both fall back to the "REGID" preference, which
			// yields "" when that key is absent.
			if (regid.isEmpty()) {
				regid = PreferenceManager.getDefaultSharedPreferences(this)
						.getString("REGID", "");
			}
		} catch (IOException ex) {
			String msg = "Error :" + ex.getMessage();
			regid = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("REGID", "");
		}
		return regid;
	}
}
