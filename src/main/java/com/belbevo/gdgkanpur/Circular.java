/*
 * Lists the school circulars stored in the local database as an expandable list, one group per
 * circular, with its description and an attachment marker as children. Tapping the second child of
 * a circular that has an attachment asks whether to download it. An AsyncTask then calls Download
 * on a background thread, which saves the file as circular.<ext> on external storage or in private
 * internal storage. On success, showContent opens the file with a viewer app. Download sets the
 * shared fields mimetype and fileExtension, and showContent later reads them to find the same file
 * and set its type.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.adapters.ExpandableListAdapter_Circular;
import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CircularBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class Circular extends Activity implements View.OnTouchListener {

	Button backButton;
	ExpandableListView expListView;
	ExpandableListAdapter_Circular listAdapter;
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild;
	/**
	 * Filled in prepareListData; index i here matches group i in the list, which lets onChildClick
	 * look up a circular by group position.
	 */
	CircularBean circularBeansArray[];
	Context globalContext;

	/**
	 * Set on each child click; pathToDownloadFile holds the full URL that the download task reads
	 * later.
	 */
	int clickedGroupPosition;
	String pathToDownloadFile;
	String fileExtension;
	String mimetype;

	/**
	 * prepareListData overwrites this before it is read; when it is false no adapter or listeners
	 * are attached.
	 */
	boolean hasCirculars = true;

	private ImageView imageViewLogo;
	private ImageView imageViewstudent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_circuler);

		backButton = (Button) findViewById(R.id.Back);
		// The list must be found before prepareListData runs, because that method hides it when
		// there are no circulars.
		expListView = (ExpandableListView) findViewById(R.id.lvExp);
		globalContext = this;
		imageViewLogo = (ImageView) findViewById(R.id.imglogo);
		imageViewstudent = (ImageView) findViewById(R.id.stu_img);

		// The student image is read from device memory each time the screen is created.
		Bitmap b = UtilityMethods.readFileFromMemory(Circular.this);
		imageViewstudent.setImageBitmap(b);

		imageViewstudent.setOnTouchListener(this);
		backButton.setOnTouchListener(this);

		// Must run before the hasCirculars check, since it sets the flag and fills the header and
		// child collections that the adapter needs.
		prepareListData();

		if (hasCirculars) {
			listAdapter = new ExpandableListAdapter_Circular(this,
					listDataHeader, listDataChild);
			// setting list adapter
			expListView.setAdapter(listAdapter);

			// Listview Group click listener
			expListView
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {
							return false;
						}
					});

			// Listview Group expanded listener
			expListView
					.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

						@Override
						public void onGroupExpand(int groupPosition) {

							// Makes the list an accordion: expanding one circular collapses every
							// other group, so only one is open at a time.
							int len = listAdapter.getGroupCount();
							for (int i = 0; i < len; i++) {
								if (i != groupPosition) {
									expListView.collapseGroup(i);
								}
							}

						}
					});

			// Group 0 always exists here because hasCirculars is true only when at least one
			// circular was loaded.
			expListView.expandGroup(0);

			// Listview Group collasped listener
			expListView
					.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

						@Override
						public void onGroupCollapse(int groupPosition) {

						}
					});

			// Listview on child click listener
			expListView
					.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

						@Override
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {

							// The group position doubles as the index into circularBeansArray,
							// because prepareListData builds the headers in array order.
							clickedGroupPosition = groupPosition;
							
							CircularBean circularBeanObject = circularBeansArray[clickedGroupPosition];
							
							// get the path pathtowarddownlaod file
							pathToDownloadFile = circularBeanObject
									.getPathCirular();

							if (!pathToDownloadFile.equals("")) {
								// Child 1 is the attachment row, so a download is offered only
								// when that row is tapped and the circular has a path; taps on the
								// description row (child 0) do nothing.
								if (childPosition == 1) {
									// Turns the relative path stored in the database into a full
									// URL by joining it to the server address with "/".
									pathToDownloadFile = ServerData.serverUrl
											+ "/" + pathToDownloadFile;

									myTextDialog(globalContext);
								}
							}

							// Returns false so the list still handles the click in its default
							// way.
							return false;
						}
					});

		}

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back by starting HomeScreen and finishing this screen, not by popping the
				// back stack.
				Intent intent = new Intent(Circular.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the logo's web page in whatever app handles ACTION_VIEW for that address.
				Uri uri = Uri.parse("http://www.vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});

		imageViewstudent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Circular.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

	}// ************************on create end
		// here********************************************************************

	private void prepareListData() {

		// Each header is built as "index.date:  name", with " /attachment" added when a path
		// exists; for example, index 0, date D and name Exam give "0.D:  Exam /attachment".
		TextView noCircularMsg = (TextView) findViewById(R.id.noCircularMsg);
		listDataHeader = new LinkedList<String>();
		// Headers are the map keys, and the index prefix keeps two circulars with the same date
		// and name from overwriting each other's children.
		listDataChild = new LinkedHashMap<String, List<String>>();

		SchoolManagerDBhandler dBhandler = new SchoolManagerDBhandler(
				Circular.this);
		circularBeansArray = dBhandler.fetchFromCircularTable();
		// The handler is closed as soon as the array is fetched; the rest of the method uses only
		// the array.
		dBhandler.close();

		if (circularBeansArray.length > 0) {
			hasCirculars = true;
			for (int i = 0; i < circularBeansArray.length; i++) {

				CircularBean circularBeanObject = circularBeansArray[i];

				if (UtilityMethods.isStringNullorEmpty(circularBeanObject
						.getPathCirular()))
					listDataHeader.add(i + "."
							+ circularBeanObject.getDateCircular() + ":  "
							+ circularBeanObject.getNameCircular());
				else
					listDataHeader.add(i + "."
							+ circularBeanObject.getDateCircular() + ":  "
							+ circularBeanObject.getNameCircular()
							+ " /attachment");

				List<String> innerItem1 = new LinkedList<String>();

				// Child 0 is the description, with a fallback text when it is null or empty.
				if (UtilityMethods.isStringNullorEmpty(circularBeanObject
						.getDescriptionCircular()))
					innerItem1.add("No Description available.");
				else
					innerItem1
							.add(circularBeanObject.getDescriptionCircular());

				// Child 1 is "" with no attachment and "N" with one; the adapter receives these as
				// plain strings.
				if (UtilityMethods.isStringNullorEmpty(circularBeanObject
						.getPathCirular()))
					innerItem1.add("");
				else
					innerItem1.add("N");

				listDataChild.put(listDataHeader.get(i), innerItem1); // Header,
																		// Child
																		// data
			}
		} else {
			// With no circulars, the list is hidden and the no-circular message is shown instead.
			expListView.setVisibility(View.GONE);
			noCircularMsg.setVisibility(TextView.VISIBLE);
			hasCirculars = false;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.circuler, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Plays the slide-out animation after the default back handling; finish is then called
		// explicitly.
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();

	}

	// myTextDialog function
	private void myTextDialog(Context c) {

		AlertDialog.Builder adb = new AlertDialog.Builder(Circular.this);
		adb.setIcon(0);
		adb.setTitle("Do you want to download the attachment?");

		adb.setPositiveButton("Yes", new Dialog.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Internet access is checked before the task starts; if there is none, only a
				// toast is shown and nothing is downloaded.
				if (UtilityMethods._f_chk_internet_conn(globalContext)) {
					// Each tap on Yes starts a new task instance, because an AsyncTask can be
					// executed only once.
					new DownloadAttachmentAsynchTask().execute();
					dialog.dismiss();
				} else {
					dialog.dismiss();
					Toast.makeText(Circular.this, "Internet/wi-fi not working.",
							3000).show();
				}
			}
		});

		adb.setNegativeButton("No", new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		Dialog myDialog = adb.create();
		myDialog.show();

	}

	// AsyncTask that downloads the circular attachment
	public class DownloadAttachmentAsynchTask extends
			AsyncTask<Void, Void, String> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute, so it blocks the screen for the
		 * whole download.
		 */
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(
					Circular.this,
					"Please Wait!",
					"Downloading file..");
		}
	
		@Override
		protected String doInBackground(Void... params) {
			// Runs off the UI thread; Download returns only "success" or "fail".
			return Download(pathToDownloadFile);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On success the file is opened at once; showContent relies on the fileExtension and
			// mimetype that Download just set.
			if (result.equals("success")) {
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"Download  successfully completed.", 2000).show();
				showContent(Circular.this);
			} else {
				// Download never returns anything but "success" or "fail", so this check always
				// passes and the dialog is always dismissed before the error toast.
				if (result.equals("fail")) {
					progressDialog.dismiss();
				}
				Toast.makeText(
						getApplicationContext(),
						"Seems, there is some problem"
								+ " with the network or with the server.",
						3000).show();
			}
		}

		private void showContent(Activity activity) {
			// Uses the same circular.<ext> name as Download, so a later download replaces an
			// earlier one of the same type.
			String fileName = "/circular." + fileExtension;

			File file = new File(new File(Environment.getExternalStorageDirectory(),
					ServerData.SchoolNameDir), fileName);

			// Looks on external storage first, in the same order Download tries, and falls back to
			// the private directory.
			if (file.exists()) {
				try {
					Uri path = Uri.fromFile(file);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(path, mimetype);
					// FLAG_ACTIVITY_CLEAR_TOP is set on the view intent; if no app can handle the
					// MIME type, a toast is shown instead of a crash.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Circular.this,
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			} else {

				File mydir = activity.getApplicationContext().getDir(
						ServerData.SchoolNameDir, Context.MODE_PRIVATE); // Creating
																			// an
																			// internal
																			// dir;
				File fileWithinMyDir = new File(mydir, "circular."
						+ fileExtension); // Getting a file within the dir.

				if (fileWithinMyDir.exists()) {
					try {
						Uri path = Uri.fromFile(fileWithinMyDir);
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(path, mimetype);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(Circular.this,
								"No Application Available to View this content",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// Reached when the file is in neither location, for example after external
					// storage is removed.
					Toast.makeText(activity,
							"Seems, file type is not supported in this phone",
							2000).show();
				}
			}
		}

		public String downloadPdfContent(String Url) {
			String responce = "";

			try {
				String fileName = "xyz";
				// This local variable hides the fileExtension field, so this method saves to
				// belbeVoData/xyz.pdf and never changes what showContent looks for.
				String fileExtension = ".pdf";
				URL url = new URL(Url);
				HttpURLConnection c = (HttpURLConnection) url.openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				String PATH = Environment.getExternalStorageDirectory()
						+ "/belbeVoData/";
				File file = new File(PATH);
				file.mkdirs();
				File outputFile = new File(file, fileName + fileExtension);
				FileOutputStream fos = new FileOutputStream(outputFile);
				InputStream is = c.getInputStream();
				byte[] buffer = new byte[1024];
				int len1 = 0;
				// Copies the stream in 1024-byte chunks until read returns -1 at the end of the
				// stream.
				while ((len1 = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len1);
				}
				fos.close();
				is.close();
				System.out.println("--pdf downloaded--ok--" + Url);
				responce = "success";
			} catch (Exception e) {
				e.printStackTrace();
				responce = "fail";
			}

			return responce;
		}
	}

	/**
	 * Downloads the file at the given URL into external or internal storage
	 */
	public String Download(String url) {
		String filepath = null;
		try {
			URL Url = new URL(url);

			HttpURLConnection urlConnection = (HttpURLConnection) Url
					.openConnection();

			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);

			// connect
			urlConnection.connect();

			// get content type
			mimetype = urlConnection.getContentType();
			fileExtension = UtilityMethods.splitString(mimetype);

			// filename for sdcard or internal file system
			String filename = "circular." + fileExtension;

			File file = null;
			// Tries external storage when more than 500 is free (the unit comes from
			// UtilityMethods), then internal storage, and otherwise gives up.
			if (UtilityMethods.checkExternalMeomorySpace() > 500) {
				File SDCardRoot = Environment.getExternalStorageDirectory();
				File dir = new File(SDCardRoot.getAbsolutePath(),
						ServerData.SchoolNameDir);
				dir.mkdir();

				file = new File(dir, filename);
				// Refuses to write when the resolved file would fall outside the download folder.
				if (!isInsideDir(dir, file))
					return "fail";
				// The file is created empty here; the FileOutputStream below writes the body into
				// it.
				file.createNewFile();
				// this will be used for downloading the file in it.
			} else if (UtilityMethods.checkinternalMeomorySpace() > 500) {
				File mydir = getApplicationContext().getDir(ServerData.SchoolNameDir,
						Context.MODE_PRIVATE); // Creating dir in memory;
				file = new File(mydir, filename); // Getting a path within the
													// interal mem dir.
				if (!isInsideDir(mydir, file))
					return "fail";
			} else {
				// The toast has to be posted to the UI thread because this method runs inside
				// doInBackground.
				UtilityMethods.showToastOnUiThread(Circular.this,
						"Seems, you don't have sufficient storage to download/view this file.");
				return "fail";
			}

			FileOutputStream fileOutput = new FileOutputStream(file);

			// Stream used for reading the data from the internet
			InputStream inputStream = urlConnection.getInputStream();

			// return the total size of the file
			int totalSize = urlConnection.getContentLength();
			// variable to store total downloaded bytes
			int downloadedSize = 0;

			// create a buffer
			byte[] buffer = new byte[1024];
			int bufferLength = 0; // used to store a temporary size of the buffer

			// now, read through the input buffer and write the contents to the
			// file
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				// add the data in the buffer to the file in the file output
				// stream
				fileOutput.write(buffer, 0, bufferLength);
				// add up the size so we know how much is downloaded
				downloadedSize += bufferLength;
				// log the progress
				Log.i("Progress:", "downloadedSize:" + downloadedSize
						+ "totalSize:" + totalSize);

			}
			// close the streams and the connection when complete //
			fileOutput.close();
			inputStream.close();
			urlConnection.disconnect();

			// A download counts as complete only when the received bytes equal the announced
			// length; for example, 2048 announced and two 1024-byte reads gives 2048 == 2048.
			// getContentLength returns -1 when the length is unknown, which always ends in "fail".
			if (downloadedSize == totalSize)
				filepath = file.getPath();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Any URL or I/O error, including a failed canonical-path check, gives "fail" and no
			// exception.
			return "fail";
		} catch (final IOException e) {
			e.printStackTrace();
			return "fail";
		}

		Log.i("filepath:", " " + filepath);

		// filepath stays null when fewer bytes arrived than announced
		return filepath == null ? "fail" : "success";
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		// Appending the separator stops prefix matches on sibling folders: with a base of "/a/b/",
		// "/a/b/circular.pdf" passes but "/a/bc/x" does not. Canonical paths also resolve any ".."
		// in the name before the comparison.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so the touch is only used to change the colour, and the click listeners on
		// the same views still fire.
		UtilityMethods.setViewTouchedCOlor(event, v, Circular.this);
		return false;
	}

}
