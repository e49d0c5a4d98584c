/*
 * Loads the day-to-status map from the local database once in onCreate and shows it as a simple
 * text list. When there are no days, it hides the list and shows the empty message instead. The
 * layout and view ids come from constructor fields, so the same screen logic works with other ids.
 * Back returns to the home screen, and the student picture opens the profile.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the stored month of attendance, one row per day: "day: status", or the day alone when it
 * has no status. Event and Result list their stored rows the same way, in their own layouts.
 */
public class Attendence extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	ListView listView;
	TextView textViewNoMsg;
	private final int layout, list, noMsg;

	/**
	 * Android creates activities through this public no-argument constructor, which supplies the
	 * attendance layout and view ids.
	 */
	public Attendence() {
		this(R.layout.attendence, R.id.listAttendence, R.id.noAttendence);
	}

	/**
	 * Package-private, so a subclass in this package can run the same onCreate against its own
	 * layout, list and empty-message ids.
	 */
	Attendence(int layout, int list, int noMsg) {
		this.layout = layout;
		this.list = list;
		this.noMsg = noMsg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		listView = (ListView) findViewById(list);
		textViewNoMsg = (TextView) findViewById(noMsg);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		List<String> rows = rows(bhandler);
		// Closed before any view work; only the built row list is used afterwards.
		bhandler.close();

		if (rows.size() > 0) {
			// Each row string goes into the platform's one-line item layout unchanged.
			listView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, android.R.id.text1, rows));
		} else {
			listView.setVisibility(View.GONE);
			textViewNoMsg.setVisibility(View.VISIBLE);
		}

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Attendence.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Attendence.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	/** The rows the list shows, from the stored data. */
	List<String> rows(SchoolManagerDBhandler bhandler) {
		Map<Integer, String> attendence = bhandler.fetchAttendence();
		List<String> rows = new ArrayList<String>();
		// the map is a TreeMap, so the days come in order
		for (Map.Entry<Integer, String> entry : attendence.entrySet()) {
			String status = entry.getValue();
			// Either check sends the day alone: day 5 with "" gives "5", while day 5 with "P"
			// gives "5: P".
			if (status == null || UtilityMethods.isStringNullorEmpty(status))
				rows.add("" + entry.getKey());
			else
				rows.add(entry.getKey() + ": " + status);
		}
		// An empty map yields an empty list, which onCreate turns into the no-data message.
		return rows;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// false lets the click listeners still get the touch
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
