/*
 * Splash screen that waits one second, then routes on the local Login table. With no stored login
 * it opens LoginInfo. With a stored login and a connection it re-authenticates in LoginAsynchTask;
 * offline it opens HomeScreen on cached data. On a "success" reply the task wipes the database,
 * rewrites every section from the JSON reply and downloads the student picture. Its string result
 * picks a toast and either HomeScreen or, after deleting the database, LoginInfo. checkDataBase
 * fills the credential fields the task reads, so it must run first.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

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

public class Splash extends Activity {
	private static int DISPLAY_DURATION = 1000; /* Display duration in milliseconds */
	SchoolManagerDBhandler dBhandler;
	/**
	 * Holds checkDataBase's result, which is only ever 0 or 1.
	 */
	int dataBaseExist;
	Handler handler;
	/**
	 * Copied from the first Login row by checkDataBase; null until a row is found.
	 */
	String loginNameString, loginpassString;
	Intent intent;
	
	private static final String TAG = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

		handler = new Handler();
		dBhandler = new SchoolManagerDBhandler(this);
		
		// The Runnable runs on the main thread, so checkDataBase's query runs there too; only the
		// network work is pushed into LoginAsynchTask.
		handler.postDelayed(new Runnable() {
			public void run() {
				/*
				 * Before finishing the splash Activity. Open Main activity of
				 * your application
				 */
				dataBaseExist = checkDataBase();

				if (dataBaseExist == 0) {
					// No stored login: this screen finishes so Back from LoginInfo does not return
					// to the splash.
					intent = new Intent(Splash.this, LoginInfo.class);
					// Intent is used to switch from one activity to another.
					startActivity(intent);
					finish();
				} else if (dataBaseExist == 1) {
					// Re-login is tried only with a connection; offline users go straight to
					// HomeScreen with whatever is stored.
					if(UtilityMethods._f_chk_internet_conn(Splash.this)){
						new LoginAsynchTask().execute();
					}else{
						intent = new Intent(Splash.this, HomeScreen.class);
						// Intent is used to switch from one activity to another.
						startActivity(intent);
						finish();
					}
				}

			}
		}, DISPLAY_DURATION);
	}

	/**
	 * Returns 1 when the Login table has at least one row, copying the first row's logingName and
	 * loginpass into the fields, and 0 otherwise. An SQLiteException, such as a missing table,
	 * also yields 0.
	 */
	public int checkDataBase() {
		int hasdata = 0;
		try {

			SQLiteDatabase checkDB = dBhandler.getReadableDatabase();
			String selectQuery1 = "SELECT  * FROM Login";
			Cursor cursor = checkDB.rawQuery(selectQuery1, null);
			int count = cursor.getCount();
			// On an empty cursor moveToFirst just returns false; the count check keeps the column
			// reads from running then.
			cursor.moveToFirst();
			if (count > 0) {

				loginNameString = cursor.getString(cursor
						.getColumnIndex("logingName"));

				loginpassString = cursor.getString(cursor
						.getColumnIndex("loginpass"));

				hasdata = 1;

			} else {
				hasdata = 0;
			}

			cursor.close();
			checkDB.close();
		} catch (SQLiteException e) {
			System.out.println();
		}

		return hasdata;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Background re-authentication. doInBackground returns a status string that onPostExecute maps
	 * to a message and a next screen. Exceptions become fixed labels rather than propagating, so
	 * onPostExecute gets a value even on failure.
	 */
	class LoginAsynchTask extends AsyncTask<Void, Void, String> {
		HttpResponse httpResponse;
		HttpPost httpPost;
		HttpClient httpClient;
		List<NameValuePair> nameValuePairs;
		ProgressDialog progressDialog;
		JSONObject loginJsonObject = null,stuInfoJsonObject = null,attendenceInfoJsonObject = null;
		JSONArray jsonArrayStuInfo = null,remarksJsonArray;
		SchoolManagerDBhandler schoolManagerDBhandler;
		StudentInfoBean infoBean;
		LoginCredentials loginCredentials;
		RemarksBean[] remarksBeansArr;
		Map<Integer, String> attendenceMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			// Both the network exchange and the database rewrite happen inside authenticate_get on
			// the background thread.
			return authenticate_get();
		}

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
		// These comparisons match the labels set in authenticate_get's catch blocks. Any other
		// value, including a "valid" reply other than "success" or an empty one, falls to the
		// final branch.
		if(result.equals("server error") || result.equals("Some Exception Occured"))
			
			{
				Toast.makeText(getApplicationContext(), "Seems, server is busy at the moment. Data not updated.", Toast.LENGTH_LONG).show();
				openHomeScreen();
			}
		else if(result.equals("ClientProtocolException Exception"))

			{
				Toast.makeText(getApplicationContext(), "Seems, internet is too slow. Data not updated.", Toast.LENGTH_LONG).show();
				openHomeScreen();
			}
		else if(result.equals("UnsupportedEncodingException Exception"))

			{
				Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			}
		else if (result.equals("IOException"))

			{
				Toast.makeText(getApplicationContext(), "Seems, internet is too slow or unavailable. Data not updated.", Toast.LENGTH_LONG).show();
				openHomeScreen();
			}
		else if (result.equals("JSON Exception"))

			{
				Toast.makeText(getApplicationContext(), "Seems, server is busy. Data not updated.", Toast.LENGTH_SHORT).show();
				openHomeScreen();
			}
		else if (result.equals("success"))

				{
					Toast.makeText(getApplicationContext(), "Application data updated.", Toast.LENGTH_SHORT).show();
					openHomeScreen();
				}

		else
			
				
				{						
					
					// An unmatched status is treated as rejected credentials. Stored data is
					// removed through UtilityMethods.deleteDataBase and the user is sent to
					// LoginInfo.
					Toast.makeText(getApplicationContext(), "Authetication failed! Seems you've changed your password.", Toast.LENGTH_LONG).show();

					UtilityMethods.deleteDataBase(Splash.this);
					Splash.this.intent = new Intent(Splash.this, LoginInfo.class);
					Splash.this.startActivity(Splash.this.intent);
					finish();
				}

		}
		
		/**
		 * Shared exit for every non-rejection result, network and JSON failures included, so the
		 * user keeps the cached data.
		 */
		public void openHomeScreen(){

			Splash.this.intent = new Intent(Splash.this, HomeScreen.class);
			Splash.this.startActivity(Splash.this.intent);
			finish();
		
		}
		
		
		/**
		 * Returns the server's "valid" value, or a fixed label from a catch block. Only "success"
		 * triggers the rewrite of local data.
		 */
		public String authenticate_get() {

			String authentication_status;
			try {
				// Only the user name is URL-encoded; the other query values are joined as they
				// are.
				String loginValue = URLEncoder.encode(loginNameString, "UTF-8");

				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE);
				// getDeviceId needs the READ_PHONE_STATE permission; a SecurityException here
				// falls into the generic catch and returns "Some Exception Occured".
				String UDID = telephonyManager.getDeviceId();

				schoolManagerDBhandler = new SchoolManagerDBhandler(
						getApplicationContext());
				// The registration id is read from LoginCredentials' static getter right after
				// this fetch, so the fetch has to come first.
				schoolManagerDBhandler.fetchLoginCredential();

				String stringDeviceRegID = LoginCredentials.getDevRegId();

				// With no stored id the device registers with GCM now, and a non-empty result is
				// written back to the login table.
				if (UtilityMethods.isStringNullorEmpty(stringDeviceRegID)) {
					stringDeviceRegID = registerDeviceInBackGround();
					if (!UtilityMethods
							.isStringNullorEmpty(stringDeviceRegID)) {
						schoolManagerDBhandler
								.updateLoginTable(stringDeviceRegID);
					}
				}

				HttpClient Client = new DefaultHttpClient();
				
				String modelName = UtilityMethods.removeSpaceFromString(UtilityMethods.extractDevicemodelName());
				
				String URL = ServerData.serverUrl
						+ "/mobapps/studentdata?username=" + loginValue
						+ "&regid="
						+ stringDeviceRegID + "&deviceid=" + UDID
						+ "&androidOSVersion="
				        + UtilityMethods.extractOSVersionNo() 
						+"&manufacturerName="
						+UtilityMethods.extractDeviceManufacturerName()
						+"&appversioncode="
						+ UtilityMethods.extractVersionName(Splash.this)
						+ "&deviceModelName="
						+ modelName;

					// URLEncoder already writes spaces in the name as "+", so this strips spaces
					// only from the other values, e.g. a manufacturer "Foo Bar" becomes "FooBar".
					URL = UtilityMethods.removeSpaceFromString(URL);
					// the password goes in the POST body, not in the address
					httpPost = new HttpPost(URL);
					nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("password", loginpassString));
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					// BasicResponseHandler returns the body for status codes below 300. Otherwise
					// it throws HttpResponseException, a ClientProtocolException, which gives
					// "ClientProtocolException Exception".
					String SetServerString = Client.execute(httpPost,
							responseHandler);
					loginJsonObject = new JSONObject(SetServerString);
	
					// optString gives "" for a missing key, so a reply without "valid" skips the
					// rewrite and ends in onPostExecute's rejection branch.
					authentication_status = loginJsonObject
							.optString("valid");
	
					if (authentication_status.equals("success")) {
	
						// Name and password go in through static setters, while this instance is
						// what addLoginCredential receives later.
						loginCredentials = new LoginCredentials();
						LoginCredentials.setuName(loginNameString);
						LoginCredentials.setuPass(loginpassString);
						// fetching student information..
						stuInfoJsonObject = loginJsonObject
								.optJSONObject("studentdatajson");
	
						// Every section of the reply is parsed into beans before the database is
						// touched, so a failure at this stage leaves the old local data in place.
						infoBean = UtilityMethods
								.initializeStudentBeanClass(stuInfoJsonObject);
	
						// fetching attendence data
						attendenceMap = UtilityMethods
								.initializeAttendence(loginJsonObject
										.optJSONArray("studentattendance"));
						
						//fetching events data
						EventDataBean[] eventDataBeansArray = UtilityMethods.initializeEvent(loginJsonObject.optJSONArray("studenteventcalender"));
						
						//fetching circulars data
						CircularBean[] circularBeanArr = UtilityMethods.initializeCircluar(loginJsonObject.optJSONArray("studentcircular"));
						
						//fetching remarks data
						remarksJsonArray = loginJsonObject.optJSONArray("studentdailyremarks");
						remarksBeansArr = UtilityMethods.initializeRemarks(remarksJsonArray);
						
						//fetching homework data
						HomeWorkBean[] homeWorkBeansArr = UtilityMethods.initializeHomeWork(loginJsonObject.optJSONArray("studentassignment"));
						
						//fetching books list
						BookTypeBean[] bookTypeBeansArr = UtilityMethods.initializeBookType(loginJsonObject.optJSONArray("booktypearray"));		
						
						//fetch home icone data array
						HomeIconeBean[] homeiconeBeanArr = UtilityMethods.initializeHomeIcone(loginJsonObject.optJSONArray("application_array"));
						
						//fetch transport information data
						TransportDetailBean transportdetailBean = UtilityMethods.initializeTransportDetail(loginJsonObject.optJSONObject("transport_data"));
						
						// The old database is deleted and a new handler created before the add
						// calls. An exception after this line returns an error label with the old
						// data already gone.
						UtilityMethods.deleteDataBase(getApplicationContext());
						schoolManagerDBhandler = new SchoolManagerDBhandler(
								Splash.this);
						//Storeing the student picture in device..
						String imgURL = stuInfoJsonObject
								.optString("imagepath"); 
						// The download's return value is ignored; a failed picture download does
						// not stop the data from being saved.
						Download(imgURL);
	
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

			}catch (ClientProtocolException e){
				
				System.out.println("Debug" + e);
				e.printStackTrace();
				authentication_status = "ClientProtocolException Exception";
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				authentication_status = "UnsupportedEncodingException Exception";
			}catch (IOException e) {
				e.printStackTrace();
				authentication_status = "IOException";
			}
			catch (JSONException e) {
				e.printStackTrace();
				authentication_status = "JSON Exception";
			}
			catch (Exception e) {
				e.printStackTrace();
				authentication_status = "Some Exception Occured";
			}

			return authentication_status;
		}

		/**
		 * Downloading the file.
		 * 
		 * @param Url
		 */
		public String Download(String Url) {
			// Picks where MyImage.png goes. It uses a ServerData.SchoolNameDir folder on external
			// storage when checkExternalMeomorySpace reports more than 500, else a private app
			// directory when internal space exceeds 500. Otherwise it shows a toast and returns
			// null.
			File file = null;
			String fileName = "MyImage.png";
			String filepath = null;
			try {

				if (UtilityMethods.checkExternalMeomorySpace() > 500) {

					File SDCardRoot = Environment.getExternalStorageDirectory();
					File dir = new File(SDCardRoot.getAbsolutePath(),
							ServerData.SchoolNameDir); // dir is new
					// directory in SD
					// Card
					dir.mkdir();
					file = new File(dir, fileName);
					// createNewFile does nothing if the file already exists; the FileOutputStream
					// below truncates it either way.
					file.createNewFile();
				} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
					ContextWrapper cw = new ContextWrapper(
							getApplicationContext());
					File mydir = cw.getDir(ServerData.SchoolNameDir,
							MODE_PRIVATE); // Getting a file within the dir.
					file = new File(mydir, fileName);

				} else {
					// The toast goes through showToastOnUiThread because this method runs on the
					// task's background thread.
					UtilityMethods.showToastOnUiThread(Splash.this,
							"Seems, you don't have suffiecient storage to run he application properly.");
					return filepath;
				}

				URL url = new URL(Url);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);

				// connect
				urlConnection.connect();
				Log.i("Local filename:", "" + fileName);

				FileOutputStream fileOutput = new FileOutputStream(file);

				InputStream inputStream = urlConnection.getInputStream();
				// getContentLength is -1 when the server sends no length; downloadedSize then
				// never equals it, so null is returned even though the file was written.
				int totalSize = urlConnection.getContentLength();
				int downloadedSize = 0;

				byte[] buffer = new byte[1024];
				int bufferLength = 0;

				// read returns -1 at end of stream; the > 0 test ends the loop there.
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;

					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);

				}
				fileOutput.close();
				inputStream.close();
				urlConnection.disconnect();
				// E.g. 20480 bytes read against a Content-Length of 20480 returns the saved path.
				if (downloadedSize == totalSize)
					filepath = file.getPath();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Any I/O failure returns null; a partly written file is left on disk.
				filepath = null;
				e.printStackTrace();
			}
			Log.i("filepath:", " " + filepath);

			return filepath;

		}

	}

	/**
	 * Called from the task's background thread, which the blocking GCM register call needs.
	 * Returns the new registration id. If that is empty, or register throws IOException, it
	 * returns the "REGID" value from default shared preferences, or "" if none is stored.
	 */
	public String registerDeviceInBackGround() {

		String msg = "";
		String regid = "";
		GoogleCloudMessaging gcm = null;
		int count = 0;
		try {
			if (count == 0) {
				gcm = GoogleCloudMessaging.getInstance(getApplicationContext());

			}
			regid = gcm.register("YOUR_GCM_SENDER_ID");
			msg = "Device registered, registration ID=" + regid;
			if (regid.isEmpty()) {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				regid = prefs.getString("REGID", "");
			}

		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
			regid = PreferenceManager.getDefaultSharedPreferences(this)
					.getString("REGID", "");
		}
		return regid;
	}

}
