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
import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored events, one row per event: "day: name", holidays marked.
 */
public class Event extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	ListView listViewEvent;
	TextView textViewNoEventMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.event);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		listViewEvent = (ListView) findViewById(R.id.listEvent);
		textViewNoEventMsg = (TextView) findViewById(R.id.noEvent);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		// eventdate comes back as the day of the month
		EventDataBean[] eventDataBeansArr = bhandler.fetchFromEventTable();
		bhandler.close();

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < eventDataBeansArr.length; i++) {
			EventDataBean eventDataBean = eventDataBeansArr[i];
			String row = eventDataBean.getEventdate() + ": "
					+ eventDataBean.getEventname();
			String isHoliday = eventDataBean.getIsHoliday();
			if ("true".equalsIgnoreCase(isHoliday) || "1".equals(isHoliday))
				row = row + " (holiday)";
			rows.add(row);
		}

		if (rows.size() > 0) {
			listViewEvent.setAdapter(new ArrayAdapter<String>(this,
					R.layout.simple_list_item_1, android.R.id.text1, rows));
		} else {
			listViewEvent.setVisibility(View.GONE);
			textViewNoEventMsg.setVisibility(View.VISIBLE);
		}

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Event.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Event.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
