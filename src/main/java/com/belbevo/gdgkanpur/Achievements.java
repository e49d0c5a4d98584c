/*
 * Reads every stored achievement from the local database once in onCreate, turns each into a group
 * header plus three child rows, and hands them to an expandable list adapter. An empty result
 * hides the list and shows the no-achievement message instead. Groups behave as an accordion, and
 * the first one starts open. The back button leads to the home screen and the student picture
 * leads to the profile screen.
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
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapter_Achievement;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.AchievementBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the stored achievements as an expandable list, one group per achievement; the adapter
 * shows the image named after the last '/' of the header.
 */
public class Achievements extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	ExpandableListView expListView;
	ExpandableListAdapter_Achievement listAdapter;
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild;
	TextView textViewNoAchievementMsg;
	/**
	 * Set by prepareListData and read right after it to decide whether group 0 is expanded.
	 */
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.achievements);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		expListView = (ExpandableListView) findViewById(R.id.lvExpAchievement);
		// The views must be found before prepareListData runs, because it hides the list when
		// there is no data.
		textViewNoAchievementMsg = (TextView) findViewById(R.id.noAchievement);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		prepareListData();

		// Built after prepareListData, since the header list and the child map are created there.
		listAdapter = new ExpandableListAdapter_Achievement(this,
				listDataHeader, listDataChild);
		expListView.setAdapter(listAdapter);

		// only one group open at a time
		expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
				// Runs on every expand and collapses all other groups by position.
				for (int i = 0; i < listAdapter.getGroupCount(); i++) {
					if (i != groupPosition)
						expListView.collapseGroup(i);
				}
			}
		});
		// With no achievements there is no group 0, so the expand is skipped.
		if (count > 0)
			expListView.expandGroup(0);

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Achievements.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Achievements.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	private void prepareListData() {

		listDataHeader = new LinkedList<String>();
		listDataChild = new LinkedHashMap<String, List<String>>();

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		AchievementBean[] achievementBeansArr = bhandler
				.fetchFromAchievementInfoTable();
		// Closed right after the fetch; everything later works from the returned array.
		bhandler.close();

		count = achievementBeansArr.length;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				AchievementBean achievementBean = achievementBeansArr[i];
				String image = achievementBean.getAchievementImage();
				if (image == null)
					image = "";

				// "i.<name>/<image file>": the adapter shows the name and loads the file
				listDataHeader.add(i + "." + achievementBean.getAchievementName()
						+ "/" + image);

				List<String> innerItem = new LinkedList<String>();
				innerItem.add(achievementBean.getAchievementDescription());
				// String concatenation turns a null level or date into the text "null".
				innerItem.add("LEVEL: " + achievementBean.getAchievementLevel());
				innerItem.add("DATE: " + achievementBean.getAchievementDate());

				// The index prefix keeps the keys unique. Two achievements both named "Quiz" with
				// no image become "0.Quiz/" and "1.Quiz/", so neither overwrites the other's
				// children.
				listDataChild.put(listDataHeader.get(i), innerItem);
			}
		} else {
			expListView.setVisibility(View.GONE);
			textViewNoAchievementMsg.setVisibility(View.VISIBLE);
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
		// Returning false leaves the touch unconsumed, so the click listeners still fire.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
