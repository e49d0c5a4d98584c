/*
 * Shows the inbox of stored messages as a list read from the local database through
 * SchoolManagerDBhandler, or a notice text when there are none. Each row's fields are copied into
 * parallel arrays that the list adapter reads by index. A tapped row's position is handed to
 * CommunicationDetail, which fetches the same data again and picks the message at that position.
 * The shared onTouch only tints touched views and lets the tap through, so the click listeners can
 * open the compose, home and profile screens.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.MyCustomCommunicationListAdapter;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

/**
 * Acts as its own touch listener so one onTouch serves the compose row, the back button and the
 * profile image.
 */
public class Communication extends Activity implements View.OnTouchListener{
	ImageView buttonCommunicate,stuImag;
	LinearLayout composeLinearLayout, layoutList;
	TextView textViewMsg;
	ListView listViewMsg;
	/**
	 * Parallel arrays: slot i of each array holds one field of the i-th fetched message, and the
	 * adapter pairs them by that index.
	 */
	String empNameArr[], messageFirstLine[], dateArr[], subArr[],imagePathArr[],creationDateArr[];
	CommunicationDataBean communicationDataBean, communicationDataBeansArr[];
	MyCustomCommunicationListAdapter myCustomCommunicationListAdapter;
	SchoolManagerDBhandler schoolManagerDBhandler;
	Intent intent;
	Button buttonBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//HIDE TITLE BAR and NOTIFICATION BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				
		setContentView(R.layout.communication);
		 
		composeLinearLayout = (LinearLayout) findViewById(R.id.composeLinearLayout);
		buttonCommunicate = (ImageView) findViewById(R.id.composeBtn);

		stuImag = (ImageView) findViewById(R.id.stu_img);
		listViewMsg = (ListView) findViewById(R.id.listViewMsg);
		layoutList = (LinearLayout) findViewById(R.id.linearLayoutList);
		textViewMsg = (TextView) findViewById(R.id.textmsg);
		buttonBack = (Button)findViewById(R.id.Back);
		
		// Shows the profile picture that UtilityMethods reads from local storage in the header
		// image.
		Bitmap bitmap = UtilityMethods.readFileFromMemory(Communication.this);
		 stuImag.setImageBitmap(bitmap);
		
		
		// Fetch data from DB
		schoolManagerDBhandler = new SchoolManagerDBhandler(this);
		// The rows are read only here in onCreate, so the list shows what the table held when the
		// screen was created.
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationData();
		// With zero rows the list becomes INVISIBLE, which keeps its space, and the notice shows;
		// with rows the notice is GONE, which frees its space for the list.
		if (communicationDataBeansArr.length > 0) { //Show list and hide textview
			listViewMsg.setVisibility(View.VISIBLE);
			textViewMsg.setVisibility(View.GONE);
			
			empNameArr = new String[communicationDataBeansArr.length];
			subArr = new String[communicationDataBeansArr.length];
			creationDateArr =new String[communicationDataBeansArr.length];
			messageFirstLine = new String[communicationDataBeansArr.length];
			imagePathArr  = new String [communicationDataBeansArr.length];
			
			// With three messages, index 2 of every array ends up holding the sender, subject,
			// text, date and image path of the third fetched bean.
			for (int i = 0; i < communicationDataBeansArr.length; i++) {
				communicationDataBean = communicationDataBeansArr[i];
				
				empNameArr[i] = communicationDataBean.getEmpName();
				subArr[i] = communicationDataBean.getSubject();
				messageFirstLine[i] = communicationDataBean.getMessage();
				creationDateArr[i] =  communicationDataBean.getCreationDate();
				imagePathArr[i] = communicationDataBean.getImagePath();
			}
			// The adapter receives the arrays in the order name, subject, creation date, date,
			// message, image path, and its parameters must follow that same order.
			myCustomCommunicationListAdapter = new MyCustomCommunicationListAdapter(Communication.this, empNameArr, subArr , creationDateArr, dateArr, messageFirstLine, imagePathArr);
			listViewMsg.setAdapter(myCustomCommunicationListAdapter);
		} else {
			textViewMsg.setVisibility(View.VISIBLE);
			listViewMsg.setVisibility(View.INVISIBLE);
		}
		
		// ====================================//
		// Write To Teacher button click action//
		// ====================================//

		composeLinearLayout.setOnTouchListener(this);	
		composeLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// WriteToTeacher opens on top of this screen and this screen is not finished, so
				// back returns to the inbox.
				intent = new Intent(Communication.this, WriteToTeacher.class);
				startActivity(intent);

			}
		});

		// ====================================//
		// List View item click action//
		// ====================================//

		listViewMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// The list position is the only key passed on, so the detail screen's own fetch
				// must return rows in the same order for it to show the tapped message.
				bundle.putInt("id", position);
				intent = new Intent(Communication.this, CommunicationDetail.class);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});

		// ====================================//
		// Back button action//
		// ====================================//
		buttonBack.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// HomeScreen is started anew and this activity finished, so back from home does
				// not return to the inbox.
				Intent intent = new Intent(Communication.this , HomeScreen.class);
				startActivity(intent);
				     overridePendingTransition
					  ( R.anim.push_left_in,R.anim.push_left_out);
				finish();
			}
		});

		// ====================================//
		// Profile button action//
		// ====================================//
  
		stuImag.setOnTouchListener(this);
		stuImag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				Intent intent = new Intent(Communication.this, MyProfile.class);
			    startActivity(intent);
			      // Unlike the back button, this leaves the inbox open, so back from the profile
			      // returns here.
			      overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						
			}
		});
		

	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.communication, menu);
		return true;
	}
@Override
public void onBackPressed() {
	// The default onBackPressed finishes this activity; HomeScreen is then started with the same
	// slide animation the back button uses.
	super.onBackPressed();
	
	Intent intent = new Intent(this, HomeScreen.class);
	 startActivity(intent);
	 overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	 finish();
}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // Colours the view for this touch event; returning false leaves the event unconsumed so
		 // the view's click listener still fires.
		 UtilityMethods.setViewTouchedCOlor(event, v, Communication.this);
		return false;
	}


}
