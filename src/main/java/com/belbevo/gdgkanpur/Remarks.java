/*
 * Lists the stored remarks as an expandable list, one group per remark with its text, type and
 * author as children. onCreate finds the views, then prepareListData reads every remark from
 * SchoolManagerDBhandler, builds the ordered header list and the header-to-children map, and sets
 * remarksCount; the adapter is built from those two collections afterwards. An empty result hides
 * the list and shows the no-remarks message instead. The expand listener leaves at most one group
 * open, and the first group is opened when remarks exist. The back button returns to HomeScreen,
 * and the student photo opens MyProfile on top of this screen.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.RemarksBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class Remarks extends Activity implements OnTouchListener {
	int remarksCount = 0;
	Button buttonbck;
	ImageView imgImageViewStu;
	List<String> listDataHeader;
	LinkedHashMap<String, List<String>> listDataChild_remarks;
	ExpandableListAdapterLibrary listAdapter_remarks;
	private ExpandableListView expListView;
	private Intent intent;
	TextView textViewNoRemarksMsg;
	ImageView imageViewLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.remarks);
		imageViewLogo=(ImageView)findViewById(R.id.comp_logo);
		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		

		buttonbck = (Button) findViewById(R.id.Back);

		expListView = (ExpandableListView) findViewById(R.id.lvExpRemarks);
		textViewNoRemarksMsg = (TextView) findViewById(R.id.noRemarks);
		// Hidden by default; prepareListData shows it only when no remarks are stored.
		textViewNoRemarksMsg.setVisibility(View.GONE);
		buttonbck.setOnTouchListener(this);
		
		imgImageViewStu.setOnTouchListener(this);

		// preparing list data
		prepareListData();

		listAdapter_remarks = new ExpandableListAdapterLibrary(this,
				listDataHeader, listDataChild_remarks);

		// setting list adapter
		expListView.setAdapter(listAdapter_remarks);

		

		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
		
		imgImageViewStu.setImageBitmap(bitmap);
		
		
		 ((ImageView) findViewById(R.id.comp_logo))
			.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Uri uri = Uri.parse("http://www.school-portal.example/");
					Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
	
					startActivity(intentLaunchBrowser);
					
				}
			});
		 
		 // Listview Group expanded listener
		 expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
	
			 @Override
			 public void onGroupExpand(int groupPosition) {
				 // Collapsing every other group on each expand gives accordion behaviour: opening
				 // group 2 closes groups 0, 1 and any later open group.
				 int len = listAdapter_remarks.getGroupCount();
				 for (int i = 0; i < len; i++) {
					 if (i != groupPosition) {
						 expListView.collapseGroup(i);
					 }
				 }
			 }
		 });
		 // Relies on remarksCount from prepareListData, so group 0 is not expanded in an empty
		 // list. The expand listener is already registered and runs for this call too.
		 if(remarksCount>0)
			 expListView.expandGroup(0);
		 
		 // Listview Group collasped listener
		 expListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
	
			 @Override
			 public void onGroupCollapse(int groupPosition) {
	
			 }
		 });
	
		 // Listview on child click listener
		 expListView.setOnChildClickListener(new OnChildClickListener() {
	
			 @Override
			 public boolean onChildClick(ExpandableListView parent, View v,
					 int groupPosition, int childPosition, long id) {
					
				 // Returning false leaves child clicks unconsumed, so the list's default handling
				 // applies.
				 return false;
			 }
		 });

		buttonbck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts HomeScreen with no extras, unlike MyProfile's back button, which passes
				// studentName.
				intent = new Intent(Remarks.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		
		
		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// This screen is not finished here, so pressing back in MyProfile returns to it;
				// only an enter animation is given.
				Intent intent=new Intent(Remarks.this,
						MyProfile.class);
				startActivity(intent);
				overridePendingTransition(
						R.anim.push_left_in, 0);
				
			}
		});

	}

	/*
	 * Preparing the list data
	 */
	private void prepareListData() {
		
		listDataHeader = new LinkedList<String>();
		listDataChild_remarks = new LinkedHashMap<String, List<String>>();

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		RemarksBean[] r_items = bhandler.fetchFromRemarksInfoTable();
		// Closed right after the fetch; the rest of the method works only on the returned array.
		bhandler.close();
		
		remarksCount=r_items.length;
		if (r_items.length > 0) {

			for (int i = 0; i < r_items.length; i++) {
				
				RemarksBean remarksBeanObject = r_items[i];

				// Adding header data
				listDataHeader.add(i+"."+remarksBeanObject.getRemarksDate()+": "+remarksBeanObject.getCategory());

				List<String> innerItem1 = new LinkedList<String>();
				innerItem1.add("REMARKS: " + remarksBeanObject.getRemarks());
				innerItem1.add("REMARKS TYPE: " + remarksBeanObject.getRemarkType());
				innerItem1.add("CREATED BY: " + remarksBeanObject.getCreatedby());
				
				// Adding child data
				listDataChild_remarks.put(listDataHeader.get(i), innerItem1);

			}
		} else {
			expListView.setVisibility(View.GONE);
			textViewNoRemarksMsg.setVisibility(View.VISIBLE);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.remarks, menu);
		return true;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		
		finish();

		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the click listener still fire after the touch colour change.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
