/*
 * Lets the user write a message with a subject to either the class teacher or the principal and
 * posts it to the school server. The recipient can be picked from a spinner or from a dialog
 * opened on a text view; both paths store the same lowercase value in teacherType. Send checks for
 * a subject and connectivity, asks for confirmation, then runs postMessageAsynchTask, which builds
 * a GET request from the stored student record and the captured fields off the UI thread. Its
 * outcome is shown in a dialog whose OK button always opens HomeScreen.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class WriteToTeacher extends Activity {
	/**
	 * Spinner labels; the position passed to onItemSelected indexes back into this array.
	 */
	String[] stringTeacherName = new String[] { "Class teacher", "Principal" };
	ArrayAdapter<String> simpleAdapterteacherSpinner;
	Spinner teacherName;
	/**
	 * Recipient value sent to the server, class teacher or principal, set by the spinner or the
	 * dialog and read by senddata on the background thread.
	 */
	String teacherType;
	/**
	 * Captured in the send click before the confirmation, so edits made while the confirm dialog
	 * is open are not sent.
	 */
	String messagaeData;
	Button buttonBack, buttonSend;
	EditText editText,subjectEditText;
	ImageView stuImg;
	Context globalContext;
	TextView textTeacherName;
	String subject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.write_to_teacher);

		teacherName = (Spinner) findViewById(R.id.spinerTeacherName);
		buttonBack = (Button) findViewById(R.id.Back);
		stuImg = (ImageView) findViewById(R.id.stuImg);
		buttonSend = (Button) findViewById(R.id.btnSend);
		editText = (EditText) findViewById(R.id.textMsgData);
		subjectEditText = (EditText) findViewById(R.id.subEditText);
		textTeacherName = (TextView) findViewById(R.id.textTeacherName);
		editText.setMovementMethod(new ScrollingMovementMethod());
		Bitmap bitmap = UtilityMethods
				.readFileFromMemory(WriteToTeacher.this);
		globalContext = WriteToTeacher.this;
		stuImg.setImageBitmap(bitmap);
		simpleAdapterteacherSpinner = new ArrayAdapter<String>(
				WriteToTeacher.this, android.R.layout.simple_list_item_1,
				stringTeacherName);
		teacherName.setAdapter(simpleAdapterteacherSpinner);

		// Tapping the recipient label opens SingleChoice, an alternative to the spinner that also
		// shows the choice in the label.
		textTeacherName.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SingleChoice();
			}
		});
		textTeacherName.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				UtilityMethods.setViewTouchedCOlor(event, v,
						WriteToTeacher.this);
				return false;
			}
		});

		teacherName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The spinner label "Class teacher" differs in case from the dialog's "Class
				// Teacher", hence equalsIgnoreCase here; position 0 gives class teacher and
				// position 1 gives principal.
				teacherType = stringTeacherName[position];
				if (teacherType.equalsIgnoreCase("Class Teacher")) {
					teacherType = "class teacher";
				}
				if (teacherType.equals("Principal")) {
					teacherType = "principal";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		buttonSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				messagaeData = editText.getText().toString();
				subject = subjectEditText.getText().toString();
				
				// Only the subject is required; an empty message body is still sent.
				if(subject.equals("")){
					Toast.makeText(WriteToTeacher.this, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
				}else{
					// The confirmation cannot be cancelled with back or an outside touch, so the
					// task starts only after an explicit Yes.
					if (UtilityMethods._f_chk_internet_conn(WriteToTeacher.this)){
						new AlertDialog.Builder(WriteToTeacher.this).setMessage("Are you sure to send message?")
						.setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								new postMessageAsynchTask().execute();
								dialog.cancel();
							}
						})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						}).show();
					} else {
						Toast.makeText(WriteToTeacher.this,"Internet/wi-fi not available", Toast.LENGTH_LONG).show();
					}
				}
				
			}
		});
		// Returns to Communication1 by starting it anew, without passing any extras.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WriteToTeacher.this,
						Communication1.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Lists the two choices; the picked label is shown as written in textTeacherName, while
	 * teacherType gets its lowercase form.
	 */
	private void SingleChoice() {
		final String[] teachertypearr = { "Class Teacher", "Principal" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Select communication to");
		builder.setItems(teachertypearr,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						teacherType = teachertypearr[which];
						textTeacherName.setText(teacherType);
						if (teacherType.equals("Class Teacher")) {
							teacherType = "class teacher";
						}
						if (teacherType.equals("Principal")) {
							teacherType = "principal";
						}
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Shows message as the dialog title with no icon; Ok opens HomeScreen and finishes this
	 * activity for success and failure alike.
	 */
	private void myTextDialog(Context c, String message) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(WriteToTeacher.this);
		builder.setIcon(0);
		builder.setTitle(message);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(WriteToTeacher.this,
						HomeScreen.class);
				startActivity(intent);
				finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.parent_teacher, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this activity, and Communication1 is then started so back
		// always lands there.
		super.onBackPressed();
		Intent intent = new Intent(WriteToTeacher.this, Communication1.class);
		startActivity(intent);
		finish();
	}

	public class postMessageAsynchTask extends AsyncTask<Void, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The three-argument show gives a dialog that cannot be cancelled, so it stays until
			// onPostExecute dismisses it.
			progressDialog = ProgressDialog.show(WriteToTeacher.this,
					"Please wait", "Sending.......");
		}

		@Override
		protected String doInBackground(Void... params) {
			return senddata();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// senddata returns only success or fail, so result is never null here.
			if (result.equals("success")) {
				myTextDialog(WriteToTeacher.this, "Your message has been sent.");
			} else {
				myTextDialog(WriteToTeacher.this,
						"Message was not sent successfully");
			}
		}

		// Encodes user text so it cannot break or add query parameters
		private String encodeParam(String value) {
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Falls back to the raw text if UTF-8 is reported unsupported.
				return value;
			}
		}

		/**
		 * Builds the request from the stored student id and section id plus teacherType, the
		 * message and the subject, of which only message and subject pass through encodeParam. A
		 * reply body of exactly "data not saved" means fail and any other text means success; any
		 * exception, including the one BasicResponseHandler throws for a status of 300 or above,
		 * also means fail.
		 */
		public String senddata() {
			String result = "";
			SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(
					WriteToTeacher.this);
			StudentInfoBean studentInfoBean = bhandler.fetchStudentInfo();
			String stringStuId = studentInfoBean.getStudent_id();
			String sectionID = studentInfoBean.getSectionid();
			String URL = ServerData.serverUrl
					+ "/mobapps/studentcreatecomunicationdata?studentid="
					+ stringStuId + "&teachertype=" + teacherType
					+ "&message=" + encodeParam(messagaeData) + "&subject="
					+ encodeParam(subject) + "&sectionid=" + sectionID;

			// URLEncoder has already turned spaces in message and subject into plus signs, so this
			// step can only touch the parts that were not encoded.
			URL = UtilityMethods.removeSpaceFromString(URL);
			HttpClient Client = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(URL);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			try {
				String SetServerString = Client.execute(httpget, responseHandler);

				if (SetServerString.equals("data not saved")) {
					result = "fail";
				} else {
					result = "success";
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = "fail";

			}
			return result;
		}
	}
}
