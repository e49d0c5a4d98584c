/*
 * Turns a tapped push notification into a refresh of one kind of school data. onCreate reads the
 * type stored under key "N" in the default shared preferences and removes it. After a connectivity
 * check it either shows the app-update dialog or starts one of the inner AsyncTasks. Each task
 * shows a progress dialog, builds a GET URL on ServerData.serverUrl from the student record in the
 * local database, parses one JSON array and replaces the matching local table (delete, then add),
 * then returns "success" or "fail". onPostExecute then opens the matching screen or shows a toast;
 * the tasks share the activity's intent field, and the event task reads the notification extras.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.SchoolURL;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.beanclasses.FeeInfoBean;
import com.belbevo.beanclasses.HomeWorkBean;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCMNotificationHandlerActivity extends Activity {
			
		/**
		 * Kept as a field so that EventAsynchTask's background method and its later dialog can
		 * still read it after onCreate has returned.
		 */
		Bundle notificationExtras;
		/**
		 * Set by the non-event tasks' onPostExecute before starting the next screen;
		 * EventAsynchTask declares its own private field of the same name, which hides this one
		 * inside that task.
		 */
		Intent intent;
		TextView textViewNotification;

		@Override
		protected void onCreate(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			// requestWindowFeature must run before setContentView, because Android rejects window
			// features once content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.gcmnotification);
			
			// EventAsynchTask reads the fromdate, todate and message keys from it.
			notificationExtras = getIntent().getExtras();// From Intent
				SharedPreferences  sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				// A missing key yields "", which matches no branch below, so no task runs and only
				// the layout is shown.
				String notificationHandlerType = sharedPreferences.getString("N", "");
				// Removing the key right after reading it means each stored type is acted on once;
				// commit() writes synchronously, so the removal is saved before any task starts.
				sharedPreferences.edit().remove("N").commit();
				
				// The check comes before any branch, so when offline no dialog or task starts and
				// the activity closes right after the toast.
				if(UtilityMethods._f_chk_internet_conn(getApplicationContext())){
					// Matching is exact and case-sensitive: "Student Event" starts
					// EventAsynchTask, but "student event" falls through every branch.
					if(notificationHandlerType.equals("UpdateStudentApp")){
						updateapp();
					}else if(notificationHandlerType.equals("Remarks")) {
						new RemarkAsynchTask().execute();
					} else if(notificationHandlerType.equals("Student Circular")) {
						new CircularAsynchTask().execute();
					} else if(notificationHandlerType.equals("Student Event")) {
						new EventAsynchTask().execute();
					} else if(notificationHandlerType.equals("Student Homework")) {
						new HomeworkAsynchTask().execute();
					}
				}else{
					Toast.makeText(getApplicationContext(),"innernet/wi-fi not available", Toast.LENGTH_LONG).show();
					finish();
			}
		}

		/**
		 * OK opens SCHOOL_URL + "/app" in a browser and closes this activity. Cancel closes it and
		 * goes to the home screen. Setting opens the system application settings and dismisses the
		 * dialog, so coming back resumes this activity with no dialog.
		 */
		public void updateapp(){	
			new AlertDialog.Builder(this).
			setTitle("Aplication Update: New Release").
			setMessage("To install new app click on OK. First unistall the existing app. " +
					"Click on setting to go to app setting to uninstall the app." +
					" Latest release of app can also be downloaded from "+SchoolURL.SCHOOL_URL+"/app").
			setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					String updateURL=SchoolURL.SCHOOL_URL + "/app";
					Uri uri = Uri.parse(updateURL);
					Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW,uri); 
					startActivity(intentLaunchBrowser);
					finish();					
				}
			}).
			setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
					// Starting HOME with FLAG_ACTIVITY_NEW_TASK sends the user to the launcher
					// rather than to whatever screen is below in the back stack.
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);					
				}
			}).
			setNeutralButton("Setting", new DialogInterface.OnClickListener() {
								
				public void onClick(DialogInterface dialog, int which) {
					startActivityForResult(new Intent(Settings.ACTION_APPLICATION_SETTINGS), 0);
					dialog.dismiss();					
				}
			}).
			setIcon(R.drawable.desktop_icon).show();
		
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.gcmnotification, menu);
			return true;
		}
		
		@Override
		public void onBackPressed() {
							
			super.onBackPressed();
			finish();
			// After the default back handling, this home intent takes the user to the launcher
			// instead of the screen that was below this one.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		}

		/**
		 * Refreshes the attendance table for the stored student id and opens Attendence on
		 * success.
		 */
		class AttendenceAsynchTask extends AsyncTask<Void, Void, String> {
			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The modal dialog stays up until onPostExecute dismisses it on the UI thread.
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this, "Please Wait!","Fetching data..");
				System.out.println("");
			}

			@Override
			protected String doInBackground(Void... params) {
				return fetchNewAttendenceData();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				// Unlike the other tasks, a failure here only shows a toast; finish() runs only on
				// success, so the activity stays open after an error.
				if (result.equals("success")) {
					intent = new Intent(GCMNotificationHandlerActivity.this,Attendence.class);
					startActivity(intent);
					finish();
				} else {
					Toast.makeText(getApplicationContext(),"Seems internet is too slow or server is unavailable", 3000).show();
				}
			}

			public String fetchNewAttendenceData() {
				String newDateStr = "";
				Map<Integer, String> attendMap;
				String status;
				try {

					HttpClient Client = new DefaultHttpClient();
				// The database lookup sits inside the try as well, so any exception from it, such
				// as a missing student record, also becomes "fail".
				SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
				StudentInfoBean studentinfobean = dBhandler.fetchStudentInfo();
				String studentID = studentinfobean.getStudent_id();

				String URL = ServerData.serverUrl + "/mobapps/studentattendancedata?date=" + newDateStr + "&studentid=" + studentID;
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject attendanceJsonObject = new JSONObject(SetServerString);
				JSONArray attendenceJSONArray = attendanceJsonObject.optJSONArray("studentattendance");
				
				attendMap = UtilityMethods.initializeAttendence(attendenceJSONArray);
				// Old rows are deleted only after the response has been downloaded and parsed, so
				// a network or JSON failure leaves the previous attendance rows in place.
				dBhandler.deleteFromAttendInfo();
				dBhandler.addAttendenceInfo(attendMap);
				dBhandler.close();

				status = "success";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				status = "fail";
			} catch (IOException e) {
				e.printStackTrace();
				status = "fail";
			} catch (JSONException e) {
				e.printStackTrace();
				status = "fail";
			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}
			return status;

		}
		}
	
		/**
		 * Asynchtask to fetch homework from server
		 * 
		 */
		class HomeworkAsynchTask extends AsyncTask<Void, Void,String> {

			ProgressDialog progressDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this,"Please wait","loading...");
			}
			@Override
			protected String doInBackground(Void... params) {
				return fetchHomework();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				
				// finish() runs after both outcomes, so a failure shows the toast and closes this
				// screen too.
				if (result.equals("success")) {
					intent = new Intent(GCMNotificationHandlerActivity.this,HomeWork.class);
					startActivity(intent);
					

				} else {
					Toast.makeText(getApplicationContext(),"Seems, there is some problem in internet or server unavailable",3000).show();
				}
				finish();
			}

		public String fetchHomework() {
			String status;
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler =new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			// The query comes from the stored student's class, academic year and section; for
			// example, 5, 3 and 2 give
			// ".../studenthomework?classid=5&academciyearid=3&sectionid=2".
			String URL=ServerData.serverUrl + "/mobapps/studenthomework?classid="
			+ studentInfoBean.getClassid() + "&academciyearid=" + studentInfoBean.getAcademciyearid()
			+ "&sectionid=" + studentInfoBean.getSectionid();

			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				// getJSONArray throws JSONException when the key is absent or not an array, and
				// the catch below turns that into "fail".
				JSONArray jsonArray = json.getJSONArray("studentassignment");// JSON array key

				HomeWorkBean[] homeworkBeans = UtilityMethods.initializeHomeWork(jsonArray);

				// The delete runs only after initializeHomeWork has returned, so bad server data
				// keeps the old homework rows.
				schoolManagerDBhandler.deleteFromHomeworkInfo();
				schoolManagerDBhandler.addHomeworkData(homeworkBeans);
				schoolManagerDBhandler.close();
				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}

			return status;
		}
		}

		/**
		 * Reads the array under "studentdailyremarks" from the studentremarksdata endpoint, stores
		 * it through the fee-table methods, and opens HomeWork on success.
		 */
		class FeeAsynchTask extends AsyncTask<Void, Void,String> {

			ProgressDialog progressDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this,"Please wait","loading...");
			}
			@Override
			protected String doInBackground(Void... params) {
				return fetchFee();
			}

			@Override
			protected void onPostExecute(String result) {				
				super.onPostExecute(result);
				progressDialog.dismiss();
				
				if (result.equals("success")) {
					intent = new Intent(GCMNotificationHandlerActivity.this,HomeWork.class);
					startActivity(intent);
				} else {					
					Toast.makeText(getApplicationContext(),"Seems, there is some problem in internet or server unavailable",3000).show();
				}
				finish();
			}

		public String fetchFee() {
			String updatedOn = "";
			String status;
			
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler =new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			// Keyed by the student profile id only; for example, profile id 17 gives
			// ".../studentremarksdata?studentprofileid=17".
			String URL=ServerData.serverUrl + "/mobapps/studentremarksdata?studentprofileid="
			+ studentInfoBean.getStudentprofileid();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				JSONArray jsonArray = json.getJSONArray("studentdailyremarks");// JSON array key

				FeeInfoBean[] feeInfoBeans = UtilityMethods.initializeFeeInfoBean(jsonArray,updatedOn);
				// As in the other tasks, the fee rows are cleared only after the beans have been
				// built from the response.
				schoolManagerDBhandler.deleteFromFeeInfo();
				schoolManagerDBhandler.addFeeData(feeInfoBeans);
				schoolManagerDBhandler.close();
				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}

			return status;
		}
		}

		/**
		 * Asynch Task to fetch circular data from server.
		 * 
		 */
		class CircularAsynchTask extends AsyncTask<Void, Void,String> {

			ProgressDialog progressDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this,"Please wait","loading...");
			}
			@Override
			protected String doInBackground(Void... params) {
				return fetchCircular();
			}

			@Override
			protected void onPostExecute(String result) {				
				super.onPostExecute(result);
				progressDialog.dismiss();
				
				// Opens Circular on success; finish() below runs after both outcomes.
				if (result.equals("success")) {
					intent = new Intent(GCMNotificationHandlerActivity.this,Circular.class);
					startActivity(intent);
				} else {					
					Toast.makeText(getApplicationContext(),"Seems, there is some problem in internet or server unavailable",3000).show();
				}
				finish();
			}	
		
		public String fetchCircular(){
			String status;
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler =new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			// Uses the same class, academic year and section query as the homework request, but
			// against the studentcircular endpoint.
			String URL=ServerData.serverUrl + "/mobapps/studentcircular?classid="
			+ studentInfoBean.getClassid() + "&academciyearid=" + studentInfoBean.getAcademciyearid()
			+ "&sectionid=" + studentInfoBean.getSectionid();

			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				JSONArray jsonArray = json.getJSONArray("studentcircular"); // JSON array key

				CircularBean[] circularBeans = UtilityMethods.initializeCircluar(jsonArray);
				// The delete follows a parse that succeeded, so the previous circulars survive a
				// failed download.
				schoolManagerDBhandler.deleteFromCircularInfo();
				schoolManagerDBhandler.addCircularData(circularBeans);
				schoolManagerDBhandler.close();
				status="success";

			} catch (Exception e) {
				e.printStackTrace();
				status="fail";
			}
			return status;
		}
		}

		/**
		 * Async Task to fetch Online events from server.
		 * 
		 */
		public class EventAsynchTask extends AsyncTask<Void, Void, String> {

			private ProgressDialog progressDialog;
			/**
			 * Held on the task so that doInBackground can fill both the raw array and the
			 * converted beans before they are stored.
			 */
			private JSONArray eventJsonArray;
			private EventDataBean[] eventDataBeansArray;
			private Intent intent;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this,"Please wait","Fetching data");
			}

			@Override
			protected String doInBackground(Void... params) {
				return updateEvents();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Any result not matched below, including "fail" from updateEvents, reaches the
				// final else toast.
				progressDialog.dismiss();
								
				if (result.equals("server error")) {
					Toast.makeText(getApplicationContext(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("ClientProtocolException Exception")) {
					Toast.makeText(getApplicationContext(),"Seems, internet is too slow.", Toast.LENGTH_SHORT).show();
				} else if (result.equals("UnsupportedEncodingException Exception")) {
					Toast.makeText(getApplicationContext(),"Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("IOException")) {
					Toast.makeText(getApplicationContext(), "Seems, internet is too slow or not available.",Toast.LENGTH_SHORT).show();
				} else if (result.equals("JSON Exception")) {
					Toast.makeText(getApplicationContext(), "Seems, server is busy", Toast.LENGTH_SHORT).show();
				} else if (result.equals("success")) {
					
					showDialog();
				} else {
					Toast.makeText(getApplicationContext(),"Seems internet is too slow or server is unavailable", Toast.LENGTH_SHORT).show();
				}
			}

			/**
			 * Method to update event data from server and insert into database.
			 * 
			 * @return
			 */
			public String updateEvents() {
				// The notification's fromdate becomes the date query parameter; for example, a
				// fromdate value D and class id 5 give ".../studenteventdata?date=D&classid=5".
				String dateOfEventMonth = notificationExtras.getString("fromdate");
				
				String status;

				SchoolManagerDBhandler schoolManagerDBhandler =new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
				StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
				String classId = studentInfoBean.getClassid();
				HttpClient Client = new DefaultHttpClient();
				String URL=ServerData.serverUrl + "/mobapps/studenteventdata?date="
				+ dateOfEventMonth + "&classid=" + classId;
				
				try {
					HttpGet httpget = new HttpGet(URL);
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
					String SetServerString = Client.execute(httpget,responseHandler);
					JSONObject eventDataJsonObject = new JSONObject(SetServerString);
					// optJSONArray returns null when the key is absent. initializeEvent then
					// throws, and the generic catch turns that into "fail".
					eventJsonArray = eventDataJsonObject.optJSONArray("studenteventcalender");//jsonArray Key
					eventDataBeansArray = UtilityMethods.initializeEvent(eventJsonArray);
					
			// Each event date from the server is passed through SplitMyString and then
			// formateNumber before storing, so the table holds the form those helpers produce, not
			// the raw server string.
			for (int i = 0; i < eventDataBeansArray.length; i++) {
			EventDataBean eventDataBean = eventDataBeansArray[i];
			String date = eventDataBean.getEventdate();
			date = schoolManagerDBhandler.SplitMyString(date);
			date = schoolManagerDBhandler.formateNumber(date);
			eventDataBean.setEventdate(date);
			// Storing the bean back changes nothing beyond the setter call, since it is the same
			// object already held in the array.
			eventDataBeansArray[i] = eventDataBean;
				}
				
				// The old events are deleted only after every date has been converted, so an
				// exception in the loop keeps the previous rows.
				schoolManagerDBhandler.deleteFromEventInfo();
				schoolManagerDBhandler.addEventData(eventDataBeansArray);
				schoolManagerDBhandler.close();
				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status = "fail";
			}

			return status;
			}
			
			
			
			/**
			 * Runs on the UI thread from onPostExecute; string concatenation turns any missing
			 * extra into the text "null", for example "from null to null".
			 */
			public void showDialog(){
				String fromDate = notificationExtras.getString("fromdate");
				String toDate = notificationExtras.getString("todate");
				String message = notificationExtras.getString("message");
				
				new AlertDialog.Builder(GCMNotificationHandlerActivity.this)
				.setTitle(
						"Event Calendar Update: ")
				.setMessage("There is a new update in event calendar from "+fromDate+" to "+toDate+" named "+message+".")
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int arg1) {
								
								// Assigns the task's own intent field, not the activity's.
								intent = new Intent(GCMNotificationHandlerActivity.this,Event.class);
								startActivity(intent);
								dialog.dismiss();
								finish();
							}
						})
				.setIcon(R.drawable.bbdlogodesktop).show()
				.setCancelable(true);
			}

		}
		
		/**
		 * Asynch Task to fetch Remarks from server.
		 * 
		 */
		class RemarkAsynchTask extends AsyncTask<Void, Void,String> {

			ProgressDialog progressDialog = null;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = ProgressDialog.show(GCMNotificationHandlerActivity.this,"Please wait","loading...");
			}
			@Override
			protected String doInBackground(Void... params) {
				return fetchRemarks();
			}

			@Override
			protected void onPostExecute(String result) {				
				super.onPostExecute(result);
				progressDialog.dismiss();
				
				// Opens Remarks on success; finish() below closes this activity after both
				// outcomes.
				if (result.equals("success")) {
					intent = new Intent(GCMNotificationHandlerActivity.this,Remarks.class);
					startActivity(intent);
				} else {					
					Toast.makeText(getApplicationContext(),"Seems, there is some problem in internet or server unavailable",3000).show();
				}
				finish();
			}	
		
		public String fetchRemarks(){
			String status;
			HttpClient Client = new DefaultHttpClient();
			SchoolManagerDBhandler schoolManagerDBhandler =new SchoolManagerDBhandler(GCMNotificationHandlerActivity.this);
			StudentInfoBean studentInfoBean = schoolManagerDBhandler.fetchStudentInfo();
			// The URL is keyed by the student profile id, in the same form as the fee request.
			String URL= ServerData.serverUrl + "/mobapps/studentremarksdata?studentprofileid="
			+ studentInfoBean.getStudentprofileid();

			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			try {
				String SetServerString = Client.execute(httpget,responseHandler);
				JSONObject json = new JSONObject(SetServerString);
				JSONArray jsonArray = json.getJSONArray("studentdailyremarks");//jsonarray Key

				RemarksBean[] remarksBeans = UtilityMethods.initializeRemarks(jsonArray);
				// Clearing happens after initializeRemarks succeeds, so a bad response leaves the
				// old remarks in place.
				schoolManagerDBhandler.deleteFromRemarksInfo();
				schoolManagerDBhandler.addReamrksInfo(remarksBeans);
				schoolManagerDBhandler.close();
				status = "success";

			} catch (Exception e) {
				e.printStackTrace();
				status="fail";
			}

			return status;
		}
		}

		
	}
