/*
 * Runs the login screen. A click on the login button checks that both fields are filled and that
 * the network is up, then starts LoginAsynchTask. The task makes sure Google Play services are
 * present, gets a GCM registration id from the database, from GCM or from shared preferences, and
 * posts the credentials to the server. On a success reply it parses each JSON section into beans,
 * downloads the student image and writes everything through SchoolManagerDBhandler, then opens
 * HomeScreen. The user name, password and registration id live in activity fields shared with the
 * task, so the click handler must fill them before execute() is called.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.HomeIconeBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.LoginCredentials;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;
import com.belbevo.gps.GPSTracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfo extends Activity {

	Intent intent;
	EditText loginName;
	EditText loginPass;
	Button loginBtn;
	ProgressDialog progressDialog;
	LoginCredentials loginCredentials;
	ImageView imageViewabtUs, imageViewlocateUs, imageViewLikeUS,
			imageViewcompanylogo;
	CheckBox checkBoxPasswordShow;
	/**
	 * Copied from the edit texts on each login click and read later by the background task, so the
	 * request uses the values present at the moment of the click.
	 */
	String loginNameString, loginpassString;
	Handler handler;
	SpannableString spannableString;
	// sql db
	SchoolManagerDBhandler schoolManagerDBhandler;

	TextView textViewAbout, textViewLike, textViewLocate;
	List<String> attendenceListStatus = new ArrayList<String>();

	// log tag
	private static final String TAG = "GCM";

	/**
	 * Shared by the activity and the task: doInBackground fills it, authenticate_get falls back to
	 * the REGID preference when it is still null or empty, and the value is sent in the request
	 * and saved with the credentials.
	 */
	String globalRegid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because the platform throws when
		// a window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_login_info);
		// get Button from xml file
		loginBtn = (Button) findViewById(R.id.login);
		// login name edit text
		loginName = (EditText) findViewById(R.id.loginname);
		// Login password edit text
		loginPass = (EditText) findViewById(R.id.loginPass);
		// image view about us
		imageViewabtUs = (ImageView) findViewById(R.id.about_us);
		// image view locate us
		imageViewlocateUs = (ImageView) findViewById(R.id.locate_us);
		// image view like us
		imageViewLikeUS = (ImageView) findViewById(R.id.like_us);
		// image view company logo

		imageViewcompanylogo = (ImageView) findViewById(R.id.companylogo);
		// check box password show/hide
		checkBoxPasswordShow = (CheckBox) findViewById(R.id.cbShowPwd);
		handler = new Handler();

		// schooldb
		schoolManagerDBhandler = new SchoolManagerDBhandler(this);
		// setting the listener on checkbox
		checkBoxPasswordShow
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unchecked puts back the masking transformation and checked swaps in
						// HideReturnsTransformationMethod so the typed characters show; both
						// branches keep the cursor visible after the switch.
						if (!isChecked) {
							// hide password
							loginPass
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());
							loginPass.setCursorVisible(true);
						} else {
							// show password
							loginPass
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
							loginPass.setCursorVisible(true);
						}

					}
				});

		/*######################################################################################*/
		/* ABOUT US IMAGE VIEW */
		imageViewabtUs.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Uri uri = Uri.parse(SchoolURL.SCHOOL_URL_ABOUT_US);
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		/* END ABOUT US IMAGE VIEW */
		/*######################################################################################*/

		/*######################################################################################*/
		/* LOCATE US IMAGE VIEW */
		imageViewlocateUs.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Delegates to locate, which either opens map directions or asks the user to
				// enable location.
				locate();

			}
		});
		/* END LOCATE US IMAGE VIEW */
		/*######################################################################################*/

		/*######################################################################################*/
		/* LIKE US US IMAGE VIEW */
		imageViewLikeUS.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Uri uri = Uri.parse(SchoolURL.FACEBOOK_SCHOOL_URL);
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		/* END LIKE US US IMAGE VIEW */
		/*######################################################################################*/

		/*######################################################################################*/
		/* COMPANY LOGO IMAGE VIEW */
		imageViewcompanylogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://vendor-site.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
		/* END COMPANY LOGO IMAGE VIEW */
		/*######################################################################################*/

		/*######################################################################################*/
		/* LOGIN BUTTON */
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the touch is not consumed and the click listener set below
				// still receives the click.
				UtilityMethods.setViewTouchedCOlor(event, v, LoginInfo.this);
				return false;
			}
		});
		loginBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				ImageView imageViewLogin = (ImageView) findViewById(R.id.loginImage);
				ImageView imageViewPass = (ImageView) findViewById(R.id.passImg);

				Animation shake = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.anim_valid);

				loginNameString = loginName.getText().toString();
				loginpassString = loginPass.getText().toString();

				// The user name is checked first, so when both fields are empty only the name
				// field shakes; the new hint is seen only while the field stays empty.
				if (loginNameString.equals("")) {
					loginName.setHint("Wrong user name");

					loginName.startAnimation(shake);
					imageViewLogin.startAnimation(shake);
				} else if (loginpassString.equals("")) {
					loginPass.setHint("Wrong password");

					loginPass.setAnimation(shake);
					imageViewPass.startAnimation(shake);
				}

				else {
					// The connectivity check runs on the UI thread before the task starts; with no
					// connection nothing is sent and no progress dialog appears.
					boolean netWorkcheck = UtilityMethods
							._f_chk_internet_conn(LoginInfo.this);
					if (netWorkcheck) {
						new LoginAsynchTask().execute();
					} else {
						Toast.makeText(LoginInfo.this,
								"Internet/wi-fi not working.",
								3000).show();
					}
				}
			}
		});
		/* END LOGIN BUTTON */
		/*######################################################################################*/
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login_info, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, sends a launcher HOME intent with NEW_TASK and
		// finishes, so back from the login screen brings the device home screen to the front.
		super.onBackPressed();
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		this.finish();
	}

	/**
	 * Builds a maps directions address from the current position to fixed destination coordinates
	 * and opens it with ACTION_VIEW; a fix at 12.5, 77.25 gives saddr=12.5,77.25 followed by the
	 * fixed daddr.
	 */
	public void locate() {
		GPSTracker gps = new GPSTracker(this);
		// check if GPS/Wi-Fi location enabled
		if (gps.canGetLocation()) {

			double latitude = gps.getLatitude();
			double longitude = gps.getLongitude();
			String uri = "http://maps.google.com/maps?saddr="
					+ Double.toString(latitude) + ","
					+ Double.toString(longitude) + "&daddr=26.518276,80.280994";

			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri));
			startActivity(intent);
		} else {
			// can't get location
			// GPS/Wi-Fi is not enabled
			// Ask user to enable GPS/Wi-Fi
			gps.showSettingsAlert();
		}

	}// end of locate()

	/**
	 * Runs the login off the UI thread. onPreExecute shows the dialog, doInBackground returns a
	 * status string, and onPostExecute turns that string into a toast, a browser launch, the home
	 * screen or the invalid-login label. Every status literal produced here must match one
	 * compared in onPostExecute, or it falls to the final branch.
	 */
	class LoginAsynchTask extends AsyncTask<Void, Void, String> {
		HttpPost httpPost;
		HttpClient httpClient;
		HttpResponse httpResponse;
		Map<Integer, String> attendenceMap;
		StudentInfoBean infoBean;

		JSONObject loginJsonObject = null;
		JSONObject stuInfoJsonObject = null;
		JSONObject attendenceInfoJsonObject = null;
		JSONArray jsonArrayStuInfo = null;
		List<NameValuePair> nameValuePairs;

		protected void onPreExecute() {
			super.onPreExecute();
			// Kept in the activity field so onPostExecute can dismiss it; it is shown before any
			// network work begins.
			progressDialog = ProgressDialog.show(LoginInfo.this,
					"Please wait", "Logging in...");

		}

		@Override
		protected String doInBackground(Void... arg0) {
			String status = "";

			// Without Play services the server is never contacted, and the fixed NoPlayService
			// status makes onPostExecute open the Play store page.
			if (checkPlayServices()) {

				// The id from getRegistrationId comes first; a fresh GCM registration is tried
				// only when that result is null or empty.
				globalRegid = getRegistrationId(getApplicationContext());
				if (UtilityMethods.isStringNullorEmpty(globalRegid)) {
					try {
						// GCM register blocks until the reply arrives, so it runs here on the
						// background thread; any exception it throws is swallowed and login goes
						// on.
						globalRegid = registerDeviceInBackGround();

					} catch (Exception e) {
						// registration failure is ignored; login continues without a reg id
					}

				}

				status = authenticate_get();
			} else {
				status = "NoPlayService";
			}

			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before branching so that every outcome, failures included, removes the
			// dialog.
			progressDialog.dismiss();
			// Each literal matches a value from doInBackground or authenticate_get. Any other
			// value, such as an empty string from a reply without a valid field, or the generic
			// Some Exception Occured, reaches the last branch and shows the validation label.
			if (result.equals("NoPlayService")) {
				Toast.makeText(
						getApplicationContext(),
						"Seems, you don't have google play services installed on your device. Kindly download from here.",
						Toast.LENGTH_SHORT).show();
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=com.google.android.gms");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);

			} else if (result.equals("server error")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("ClientProtocolException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is unavailable. Try again!",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("UnsupportedEncodingException Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("IOException")) {
				Toast.makeText(getApplicationContext(),
						"Seems, internet is too slow or not available.",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("JSON Exception")) {
				Toast.makeText(getApplicationContext(),
						"Seems, server is busy",
						Toast.LENGTH_SHORT).show();
			} else if (result.equals("success")) {
				Toast.makeText(getApplicationContext(), "Login Successful",
						Toast.LENGTH_SHORT).show();

				// finish removes the login screen from the back stack, so back from HomeScreen
				// does not return here.
				intent = new Intent(LoginInfo.this, HomeScreen.class);
				startActivity(intent);
				// finish LoginInfo activity
				finish();
			} else {

				TextView textViewunAuthentication = (TextView) findViewById(R.id.validTextView);
				textViewunAuthentication.setVisibility(View.VISIBLE);
			}
		}//end of onPostExecute(String result)

		/**
		 * Sends the user name, registration id, device id, OS version, manufacturer, app version
		 * and model as query parameters, with the password as a form field, and returns the
		 * reply's valid field. Each caught exception type maps to its own status literal, which
		 * onPostExecute turns into a message.
		 */
		public String authenticate_get() {
			TelephonyManager telephonyManager;
			HttpClient Client;
			String UDID;
			String authentication_status;

			try {

				telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

				// Needs the READ_PHONE_STATE permission; a SecurityException here reaches the
				// generic catch and yields Some Exception Occured.
				UDID = telephonyManager.getDeviceId();

				// Covers the case where registration failed or returned nothing; the REGID default
				// preference is used, which is an empty string if it was never stored.
				if (UtilityMethods.isStringNullorEmpty(globalRegid)) {

					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());

					globalRegid = sharedPreferences.getString("REGID", "");
				}
				// Only the user name is URL-encoded, so a name such as a b is sent as a+b; the
				// other values are inserted unencoded.
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");

				Client = new DefaultHttpClient();

				String modelName = UtilityMethods
						.removeSpaceFromString(UtilityMethods
								.extractDevicemodelName());

				String URL = ServerData.serverUrl + "/mobapps/studentdata"
						+ "?username="
						+ loginValue
						+ "&regid="
						+ globalRegid
						+ "&deviceid="
						+ UDID
						+ "&androidOSVersion="
						+ UtilityMethods.extractOSVersionNo()
						+ "&manufacturerName="
						+ UtilityMethods.extractDeviceManufacturerName()
						+ "&appversioncode="
						+ UtilityMethods.extractVersionName(LoginInfo.this)
						+ "&deviceModelName=" + modelName;
				// The whole address goes through removeSpaceFromString after assembly, because the
				// values other than the user name were inserted raw.
				URL = UtilityMethods.removeSpaceFromString(URL);
				// the password goes in the POST body, not in the address
				httpPost = new HttpPost(URL);
				nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("password", loginpassString));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

				ResponseHandler<String> responseHandler = new BasicResponseHandler();

				// BasicResponseHandler returns the body for statuses below 300. For 300 or above
				// it throws HttpResponseException, a ClientProtocolException, so such replies end
				// in the ClientProtocolException status.
				String SetServerString = Client.execute(httpPost,
						responseHandler);

				// A body that is not a JSON object throws JSONException here and gives the JSON
				// Exception status.
				loginJsonObject = new JSONObject(SetServerString);

				// optString returns an empty string when valid is missing, which skips storage and
				// leads to the invalid-login label.
				authentication_status = loginJsonObject.optString("valid");

				if (authentication_status.equals("success")) {
					// Holds the user name, password and registration id of this request for
					// storage through addLoginCredential.
					loginCredentials = new LoginCredentials();
					loginCredentials.setuName(loginNameString);
					loginCredentials.setuPass(loginpassString);
					loginCredentials.setDevRegId(globalRegid);

					System.out.println();

					// extracting student data
					stuInfoJsonObject = loginJsonObject
							.optJSONObject("studentdatajson");
					// calling method to initialize student bean class
					infoBean = UtilityMethods
							.initializeStudentBeanClass(stuInfoJsonObject);
					// getting student's attendence data
					attendenceMap = UtilityMethods
							.initializeAttendence(loginJsonObject
									.optJSONArray("studentattendance"));
					// getting student event data
					EventDataBean[] eventDataBeansArray = UtilityMethods

							.initializeEvent(loginJsonObject
									.optJSONArray("studenteventcalender"));
					// getting circular data
					CircularBean[] circularBeanArr = UtilityMethods
							.initializeCircluar(loginJsonObject
									.optJSONArray("studentcircular"));
					// getting remarks data
					RemarksBean[] remarksBeansArr = UtilityMethods
							.initializeRemarks(loginJsonObject
									.optJSONArray("studentdailyremarks"));
					// getting home work data
					HomeWorkBean[] homeWorkBeansArr = UtilityMethods
							.initializeHomeWork(loginJsonObject
									.optJSONArray("studentassignment"));
					// getting book type data
					BookTypeBean[] bookTypeBeansArr = UtilityMethods
							.initializeBookType(loginJsonObject
									.optJSONArray("booktypearray"));
					// getting home icone data
					HomeIconeBean[] homeiconeBeanArr = UtilityMethods
							.initializeHomeIcone(loginJsonObject
									.optJSONArray("application_array"));
					// getting student transport data
					TransportDetailBean transportdetailBean = UtilityMethods
							.initializeTransportDetail(loginJsonObject
									.optJSONObject("transport_data"));

					// optJSONObject returns null when studentdatajson is absent; reading imagepath
					// from null then throws NullPointerException, which the generic catch turns
					// into Some Exception Occured before anything is stored.
					String imgURL = stuInfoJsonObject.optString("imagepath");
					// Runs before any database write, so the image fetch delays storage. Its IO
					// and malformed-address failures are caught inside Download and do not change
					// the status.
					Download(imgURL);

					// Parsing of every section has finished before the first write, so an
					// exception thrown while parsing reaches the catches below before any of these
					// writes run; the handler is closed after the last one.
					schoolManagerDBhandler.addLoginCredential(loginCredentials);
					schoolManagerDBhandler.addStudInfo(infoBean);
					schoolManagerDBhandler.addAttendenceInfo(attendenceMap);
					schoolManagerDBhandler.addEventData(eventDataBeansArray);
					schoolManagerDBhandler.addCircularData(circularBeanArr);

					schoolManagerDBhandler.addReamrksInfo(remarksBeansArr);
					schoolManagerDBhandler.addHomeworkData(homeWorkBeansArr);
					schoolManagerDBhandler.addBookType(bookTypeBeansArr);
					schoolManagerDBhandler.addHomeIconeInfo(homeiconeBeanArr);
					schoolManagerDBhandler.addTransportDetail(transportdetailBean);
					schoolManagerDBhandler.close();
				}

				System.out.println();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			} catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";

			} catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			} catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}
			return authentication_status;

		}

		/**
		 * Saves the image at Url as MyImage.png. It uses the ServerData.SchoolNameDir folder on
		 * external storage when checkExternalMeomorySpace reports more than 500, otherwise an
		 * app-private directory of that name when internal space exceeds 500, and otherwise shows
		 * a toast and returns null. It returns the file path only when the bytes read equal the
		 * reported content length.
		 */
		public String Download(String Url) {
			String fileName = "MyImage.png";
			File file = null;
			String filepath = null;
			try {
				if (UtilityMethods.checkExternalMeomorySpace() > 500) {
					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir);
					dir.mkdir();
					file = new File(dir, fileName);
					// Creates the empty target file on external storage; the private-directory
					// branch relies on FileOutputStream to create it.
					file.createNewFile();
				} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
					File mydir = getApplicationContext().getDir(
							ServerData.SchoolNameDir, Context.MODE_PRIVATE);
					file = new File(mydir, fileName);
				} else {
					// Called from the background thread, so the toast is posted to the UI thread
					// through the helper.
					UtilityMethods.showToastOnUiThread(LoginInfo.this,
							"Seems, you don't have suffiecient storage to run he application properly.");
					return filepath;
				}

				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				// A plain GET with no request body.
				urlConnection.setDoOutput(false);
				// connect
				urlConnection.connect();

				Log.i("Local filename:", "" + fileName);
				// create a new file, to save the downloaded file
				FileOutputStream fileOutput = new FileOutputStream(file);

				// Stream used for reading the data from the internet
				InputStream inputStream = urlConnection.getInputStream();

				// this is the total size of the file which we are downloading
				int totalSize = urlConnection.getContentLength();
				// variable to store total downloaded bytes
				int downloadedSize = 0;
				// create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer
				// read through the input buffer and write the contents to the file
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					// Writes only the bufferLength bytes actually read, so a short final read does
					// not copy stale bytes from the previous pass.
					fileOutput.write(buffer, 0, bufferLength);
					// add up the size so we know how much is downloaded
					downloadedSize += bufferLength;

					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}

				// close the streams and the connection when done
				fileOutput.close();
				inputStream.close();
				urlConnection.disconnect();
				// getContentLength gives -1 when no length is sent, and then the path stays null
				// even though the file was written; 2048 bytes read against a length of 2048 gives
				// the path.
				if (downloadedSize == totalSize) {
					filepath = file.getPath();

				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Any IO failure during the transfer makes the result null, even if part of the
				// file was already written.
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);
			return filepath;
		}

		/**
		 * Asks GCM for a registration id with SENDER_ID. When the reply is null or empty, or
		 * register throws IOException, the REGID value from the default preferences is returned
		 * instead, which is an empty string if none was stored. Other exceptions propagate to
		 * doInBackground, which ignores them.
		 */
		public String registerDeviceInBackGround() {
			String msg = "";
			GoogleCloudMessaging gcm = null;
			String SENDER_ID = "YOUR_GCM_SENDER_ID";
			boolean flagDeviceRegistrationInProgress = false;
			System.out.println();
			String regid = "";
			if (!flagDeviceRegistrationInProgress) {

				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}

					regid = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regid;

					// fall back to the stored registration id
					if (UtilityMethods.isStringNullorEmpty(regid)) {
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(LoginInfo.this);
						regid = sharedPreferences.getString("REGID", "");
					}

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
					regid = PreferenceManager.getDefaultSharedPreferences(
							LoginInfo.this).getString("REGID", "");
				}

			}
			return regid;

		}
	}// end of LoginAsynchTask

	/**
	 * Any result other than SUCCESS, including states the user could repair by updating, counts as
	 * unavailable and leads to the NoPlayService status.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			return false;
		} else {
			return true;
		}
	}// end of checkPlayServices

	/**
	 * Reads the device registration id through a LoginCredentials instance and turns null or empty
	 * into an empty string, logging under the GCM tag, so callers get an empty string rather than
	 * null.
	 */
	private String getRegistrationId(Context context) {
		String registrationId = "";
		LoginCredentials loginCredentials = new LoginCredentials();
		schoolManagerDBhandler.fetchLoginCredential();
		registrationId = loginCredentials.getDevRegId();

		if (registrationId == null || registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}

		return registrationId;
	}// end of getRegistrationId
	
	/**
	 * Private preferences named after the class's simple name, which are separate from the default
	 * preferences where REGID is read.
	 */
	private SharedPreferences getGCMPreferences(Context context) {
		return getSharedPreferences(LoginInfo.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}// end of getGCMPreferences(Context context)
	
	/**
	 * Returns versionCode for this package; NameNotFoundException for the app's own package name
	 * is rethrown as an unchecked RuntimeException.
	 */
	private static int getAppVersion(Context context) {
	    try {
	        PackageInfo packageInfo = context.getPackageManager()
	                .getPackageInfo(context.getPackageName(), 0);
	        return packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        // should never happen
	        throw new RuntimeException("Could not get package name: " + e);
	    }// end of try-catch
	}// end of getAppVersion

}//END OF Main LoginInfo
