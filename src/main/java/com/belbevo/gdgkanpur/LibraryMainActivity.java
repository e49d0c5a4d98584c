/*
 * Hosts the library screens as three tabs, All, Issued and History, each backed by an activity
 * started from an Intent: Library, LibraryIssued and LibraryReturned. onCreate also shows the
 * student image, which opens MyProfile, plus a search button for SearchBooks and a back button for
 * HomeScreen, all with slide animations. The activity itself is the touch listener for the image
 * and the back button; it recolours them through UtilityMethods while still letting their click
 * listeners run. Tab setup sits in a try block, so a failure there is printed and the remaining
 * listeners are still attached.
 */
package com.belbevo.gdgkanpur;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.belbevo.appglobaldata.UtilityMethods;

public class LibraryMainActivity extends TabActivity implements OnTouchListener
{	
	//intents
	Intent intentAll;
	/**
	 * Intents for the Issued and History tabs; intentAll above serves the All tab, and all three
	 * are set in onCreate.
	 */
	Intent intentIssued;
	Intent intentReturned;
	
	//auxillary objects
	ImageView imageViewStudent;
	Button buttonSearch;
	Button btnBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.library_main);
		
		//finding auxillary object
		imageViewStudent = (ImageView)findViewById(R.id.imgStu);
		buttonSearch = (Button)findViewById(R.id.searchBtn);
		btnBack = (Button)findViewById(R.id.Back);

		// utility class function
		Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStudent.setImageBitmap(bitmap);
        
        
        // The back button gets the same touch listener as the image; it returns false, so taps
        // still reach the click listeners set below.
        imageViewStudent.setOnTouchListener(this);
        btnBack.setOnTouchListener(this);
        btnBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(LibraryMainActivity.this,HomeScreen.class);
				startActivity(intent);
				// HomeScreen slides in from the left and this activity finishes, which removes the
				// tabs from the back stack.
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		
        
        try {
			
			//create the tab host object
        	TabHost tabHost = getTabHost();
			
			
			//create the tab spec
			TabSpec tpsAll = tabHost.newTabSpec("All");
			tpsAll.setIndicator("All");
			// The All tab runs Library.
			intentAll = new Intent(this,Library.class);
			
			TabSpec tpsIssued = tabHost.newTabSpec("Issued");
			tpsIssued.setIndicator("Issued");
			intentIssued = new Intent(this,LibraryIssued.class);
			
			TabSpec tpsReturned = tabHost.newTabSpec("History");
			tpsReturned.setIndicator("History");
			intentReturned = new Intent(this,LibraryReturned.class);
			
			// Each spec's content is its Intent, so the TabHost starts that activity when the tab
			// is shown.
			tpsAll.setContent(intentAll);
			tpsIssued.setContent(intentIssued);
			tpsReturned.setContent(intentReturned);
			
			tabHost.addTab(tpsAll);
			tabHost.addTab(tpsIssued);
			tabHost.addTab(tpsReturned);
			
			
			
			/*********************at runtime adjust the height of tab layout......*******************************/
			//fetching the density of display screen
			int density = (int) getResources().getDisplayMetrics().density;
			// The bound of three matches the three tabs added above; heights are set in pixels on
			// each tab's indicator view.
			for(int i=0;i<3;i++)
			{
				//setting the height of tab
				tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 60;
				
				//if density fall lesser than 0.75 that suggest that the screen is of lower resolution so set the height of tab minimum 
				if(density<=0.75)
					tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = 30;
	
			}
			
			/*******************************************************************************************************************/
			   
        } catch (Exception e) {
			
			// Any exception during tab setup is only printed; onCreate continues and still wires
			// the search and profile clicks.
			e.printStackTrace();
			System.err.println();
		}
		
		buttonSearch.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(LibraryMainActivity.this,SearchBooks.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		imageViewStudent.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(LibraryMainActivity.this, MyProfile.class);
				startActivity(intent);
				// Passing 0 as the exit animation leaves this screen without one while MyProfile
				// slides in.
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library_main, menu);
		return true;
	}
	
	// For back button
	@Override
	public void onBackPressed()
	{
		// Default back handling runs, then the slide animation is applied and finish is called.
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Returning false leaves the event unconsumed, so the view's click listener still fires.
		UtilityMethods.setViewTouchedCOlor(event,v,LibraryMainActivity.this);
		return false;
	}

	
}
