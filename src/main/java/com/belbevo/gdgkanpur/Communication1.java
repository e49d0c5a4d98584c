/*
 * Hosts three tabs that embed the inbox, outbox and compose screens as activities inside one
 * TabActivity, under a header with a profile image, a search button and a back button. The tabs
 * are built from intents in a try block in onCreate, so a failure there is only printed and the
 * search and profile listeners after it are still set. The shared onTouch tints the image and back
 * button on touch, and clicks lead to the profile, home or book search screens.
 */
package com.belbevo.gdgkanpur;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import com.belbevo.appglobaldata.UtilityMethods;

public class Communication1 extends TabActivity implements View.OnTouchListener {
	Intent intentInbox, intentCompose, intentOutbox;
	ImageView imageViewStudent;
	Button buttonSearch,btnBack;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//HIDE TITLE BAR and NOTIFICATION BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				
		setContentView(R.layout.communication1);

		imageViewStudent = (ImageView) findViewById(R.id.imgStu);
	buttonSearch = (Button) findViewById(R.id.searchBtn);
	btnBack = (Button)findViewById(R.id.Back);
	

	//from local storage
	Bitmap bitmap =UtilityMethods.readFileFromMemory(Communication1.this);
	 imageViewStudent.setImageBitmap(bitmap);
	 
	 //==============================//
	 // Imageview touched action//
	 //==============================//
	 imageViewStudent.setOnTouchListener(this);
	 btnBack.setOnTouchListener(this);
	 
	

//    ===============================//
	// Button back action//
	//===============================//
	
	btnBack.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(Communication1.this, HomeScreen.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			finish();
			
		}
	});
	 	
	try {
		// Each TabSpec joins a tag, a visible label and the intent of the activity shown inside
		// the tab; the host tells tabs apart by the tags All, Issued and History, while users see
		// Inbox, Compose and Outbox.
		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec = null;
		TabHost.TabSpec specCompose = null;
		TabHost.TabSpec specOutbox = null;

		// Create Intents to launch an Activity and attach them
		spec = tabHost.newTabSpec("All");
		spec.setIndicator("Inbox");
		intentInbox = new Intent(this, Communication.class);
		intentCompose = new Intent(this, WriteToTeacher.class);
		intentOutbox = new Intent(this, CommunicationOutbox.class);

		
		spec.setContent(intentInbox);

		specCompose = tabHost.newTabSpec("Issued");
		specCompose.setIndicator("Compose");

		specCompose.setContent(intentCompose);

		specOutbox = tabHost.newTabSpec("History");
		specOutbox.setIndicator("Outbox");
		specOutbox.setContent(intentOutbox);
		
		

		// Tabs show in the order they are added, so the bar reads Inbox, Outbox, Compose whatever
		// order the specs were built in.
		tabHost.addTab(spec);
	tabHost.addTab(specOutbox);
		tabHost.addTab(specCompose);
		
		

		// The density is cut to a whole number, e.g. 1.5 becomes 1 and 0.75 becomes 0.
		int dens = (int) this.getResources().getDisplayMetrics().density;

		// Sets each of the three tab indicators to 60 pixels high; the 30-pixel branch runs only
		// when the truncated density is 0, which any density below 1, such as 0.75, gives.
		for (int i = 0; i < 3; i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;
	
			if (dens <= 0.75) {
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height=30;

			}
		}

	} catch (Exception e) {
		e.printStackTrace();
		System.err.println();
	}

		//========================//
		// Button clicked action//
		//=======================//
		buttonSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SearchBooks opens on top of the tab screen, which stays on the back stack.
				Intent intent = new Intent(Communication1.this, SearchBooks.class);
			
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

		
		//=================================//
		//Imageview clicked action//
		//=================================//
		imageViewStudent.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Communication1.this, MyProfile.class);
				startActivity(intent);
				
			// Only an enter animation is given; 0 means no exit animation is played for this
			// screen.
			overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	
  
	
	}

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.library_main, menu);
		return true;
	}

//=============================
//onBackPressed Event
//=========================
	@Override
	public void onBackPressed() {
		// The default onBackPressed finishes the activity, and the transition set right after
		// replaces the default close animation.
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		 finish();	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // Tints the touched view and returns false so its click listener still runs.
		 UtilityMethods.setViewTouchedCOlor(event, v, Communication1.this);
		return false;
	}

}
