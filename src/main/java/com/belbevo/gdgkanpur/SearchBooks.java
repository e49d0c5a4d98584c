/*
 * Fills a spinner with book types from the database. On Search, it runs SearchBookAsynchTask with
 * the chosen type's id and the typed title. The task calls the portal's search endpoint in the
 * background and parses the "searchdata" array into three parallel arrays held on the activity.
 * Then, on the main thread, it passes them to SearchedBookData and finishes this screen. With no
 * book types stored, the search controls are hidden, so a search can't start against an empty
 * array.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches the school library by book type and title on the portal and shows the hits in
 * SearchedBookData.
 */
public class SearchBooks extends Activity implements OnTouchListener {

	Button buttonbck, buttonSearch;
	ImageView imgImageViewStu;
	Spinner spinnerBookType;
	EditText editTextTitle;
	TextView textViewNoBookTypeMsg;
	/**
	 * Spinner position i maps to bookTypeBeansArr[i], because the type names are added in array
	 * order.
	 */
	BookTypeBean[] bookTypeBeansArr;

	// filled by the search task
	String[] accessionNoArr, bookTitleArr, issueTypeArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.search_books);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		spinnerBookType = (Spinner) findViewById(R.id.spinnerBookType);
		editTextTitle = (EditText) findViewById(R.id.editBookTitle);
		buttonSearch = (Button) findViewById(R.id.btnSearchBook);
		textViewNoBookTypeMsg = (TextView) findViewById(R.id.noBookType);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		bookTypeBeansArr = bhandler.fetchBookType();
		bhandler.close();

		if (bookTypeBeansArr.length > 0) {
			List<String> typeNames = new ArrayList<String>();
			for (int i = 0; i < bookTypeBeansArr.length; i++)
				typeNames.add(bookTypeBeansArr[i].getBookType());
			// No drop-down resource is set, so simple_list_item_1 also lays out the spinner's
			// drop-down rows.
			spinnerBookType.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, android.R.id.text1, typeNames));
		} else {
			// nothing to search in
			spinnerBookType.setVisibility(View.GONE);
			editTextTitle.setVisibility(View.GONE);
			buttonSearch.setVisibility(View.GONE);
			textViewNoBookTypeMsg.setVisibility(View.VISIBLE);
		}

		buttonSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The connection is checked before starting the task. Without this check, a
				// missing network would only surface later as the generic slow-server toast.
				if (UtilityMethods._f_chk_internet_conn(SearchBooks.this)) {
					// spinner item i is bookTypeBeansArr[i]
					String typeId = bookTypeBeansArr[spinnerBookType
							.getSelectedItemPosition()].getId();
					// A new task is created on every tap, since an AsyncTask instance can be
					// executed only once.
					new SearchBookAsynchTask().execute(typeId, editTextTitle
							.getText().toString());
				} else {
					Toast.makeText(SearchBooks.this,
							"Internet/wi-fi not available", 3000).show();
				}
			}
		});

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchBooks.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SearchBooks.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	// params: book type id, title; returns "success" or "fail"
	class SearchBookAsynchTask extends AsyncTask<String, Void, String> {
		ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog stays up until onPostExecute dismisses it, on success and failure alike.
			progressDialog = ProgressDialog.show(SearchBooks.this,
					"Please wait", "Searching books...");
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// Both values are URL-encoded, so a title like "C & C++" is sent as
				// "C+%26+C%2B%2B" and can't break the query string.
				String URL = ServerData.serverUrl
						+ "/mobapps/studentsearchbook?booktypeid="
						+ URLEncoder.encode(params[0], "UTF-8") + "&bookname="
						+ URLEncoder.encode(params[1], "UTF-8");
				HttpClient Client = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(URL);
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				// BasicResponseHandler throws for a status of 300 or above. That lands in the
				// catch, and the task returns "fail".
				String SetServerString = Client.execute(httpget,
						responseHandler);

				// A body that is not JSON, or has no "searchdata" array, throws JSONException and
				// also yields "fail". An empty array succeeds with zero-length arrays.
				JSONArray searchJsonArray = new JSONObject(SetServerString)
						.getJSONArray("searchdata");
				int len = searchJsonArray.length();
				accessionNoArr = new String[len];
				bookTitleArr = new String[len];
				issueTypeArr = new String[len];
				for (int i = 0; i < len; i++) {
					JSONObject jsonObject = searchJsonArray.getJSONObject(i);
					// optString gives "" for a missing key, so a hit without a field still fills
					// its slot in every array.
					accessionNoArr[i] = jsonObject.optString("accessionno");
					bookTitleArr[i] = jsonObject.optString("booktitle");
					// "" when the book is on the shelf
					issueTypeArr[i] = jsonObject.optString("issuetype");
				}
				return "success";
			} catch (Exception e) {
				e.printStackTrace();
				return "fail";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result.equals("success")) {
				Intent intent = new Intent(SearchBooks.this,
						SearchedBookData.class);
				intent.putExtra("accessionNoArr", accessionNoArr);
				intent.putExtra("bookTitleArr", bookTitleArr);
				// Extras are keyed by these exact strings, including "issuTypeArr", and the
				// receiving screen has to read the same keys.
				intent.putExtra("issuTypeArr", issueTypeArr);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
				// SearchedBookData's Back opens a new SearchBooks
				finish();
			} else {
				Toast.makeText(SearchBooks.this,
						"Seems internet is too slow or server not available",
						3000).show();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the click listener still run after the touch colour is set.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
