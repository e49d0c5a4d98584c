/*
 * Shows a student's fee status as an expandable list built from fee records in the local database.
 * onCreate sets up a full-screen layout and loads the student photo. It then calls
 * prepareListData, which fills the header list and the header-to-children map; the adapter is
 * built from these, so that call must come first. If there are no records, the list is hidden and
 * a no-fee message is shown instead. Expanding a group collapses every other group. The back
 * button and the back key both return with a slide animation, and touches on the photo and back
 * button get a colour feedback from a shared helper.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.FeeInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fees extends Activity implements OnTouchListener{
 
    ExpandableListAdapterLibrary listAdapter_Fees;
    ExpandableListView expListView;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    TableLayout tableLayout;
    TableRow tableRow;
    Intent intent;
    Button buttonBack;
    Bitmap bitmap;
    ImageView imageViewStu;
    private ImageView imageViewLogo;
    FeeInfoBean[] feeInfoBeansArr;
    String[] stringsFeeHead={"Tution fee","Sports Fee","Transport fee","",""};
    String[] stringsTime={"April-May","May-June","June-July","",""};
    String[] stringsPayable={"7000","12000","17000","",""};
    String[] stringsPaid={"5000","8000","14000","",""};
    String[] stringsBlnc={"2000","4000","3000","",""};
    TextView time,payable,paid,blnc,feeHead;
    TextView textViewNoFeeDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// hide title and notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fees);
        
		// create student image layout element
        imageViewStu=(ImageView)findViewById(R.id.imgStu);
        // The helper reads the stored student picture from app storage and returns it as a Bitmap.
        bitmap=UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);
        // company logo image

    	imageViewLogo=(ImageView)findViewById(R.id.comp_logo);
    	
        buttonBack=(Button)findViewById(R.id.Back);
		textViewNoFeeDetail=(TextView)findViewById(R.id.textNoFee);
        expListView = (ExpandableListView) findViewById(R.id.lvExpFee);
        // The touch listener returns false, so the click listeners set further down still receive
        // the event after the colour feedback.
        imageViewStu.setOnTouchListener(this);
        buttonBack.setOnTouchListener(this);
            // preparing list data
           try {
        	    // Any exception while reading fee data or building the adapter is printed, and the
        	    // screen stays open without a list adapter.
        	    prepareListData();
                listAdapter_Fees = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);
                // setting list adapter
                expListView.setAdapter(listAdapter_Fees);
	    	   
				
		} catch (Exception e) {
			
			e.printStackTrace();
		}

        
        // Listview Group click listener
        expListView.setOnGroupClickListener(new OnGroupClickListener() {
 
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // Returning false leaves the list to do its default expand or collapse of the
                // tapped group.
                return false;
            }
        });
 
        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
 
            @Override
            public void onGroupExpand(int groupPosition) {
                	// keep only the expanded group open
                	int len = listAdapter_Fees.getGroupCount();
        		    for (int i = 0; i < len; i++) {
        		   if(i != groupPosition){
        		     expListView.collapseGroup(i);
        		   }
        		  }
                }
        });
 
        // Listview on child click listener
        expListView.setOnChildClickListener(new OnChildClickListener() {
 
            private int clickedGroupPosition;
            public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
                clickedGroupPosition = groupPosition;     
            // Returning false leaves child click handling to the list's default behaviour.
            return false;
            }
        });
 
        buttonBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A fresh home screen is started and finish() removes this one, so going back from
				// home does not return here.
				intent=new Intent(Fees.this,HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
        imageViewLogo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.vendor-site.example/"); 
				// ACTION_VIEW hands the logo's web address to whichever app handles it, usually a
				// browser.
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri); 
				startActivity(intentLaunchBrowser);
			}
		});
        
        imageViewStu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Fees.this,MyProfile.class);
				startActivity(intent);
				// finish() is not called here, so returning from the profile comes back to this
				// screen.
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
       
    }

          
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.fees, menu);
        return true;
    }
    public void setvalues(){
    	// Each pass writes index i of the five parallel arrays into the same five TextViews. After
    	// the loop they show only the values at index 4.
    	for (int i = 0; i < 5; i++) {
			feeHead.setText(stringsFeeHead[i]);
			time.setText(stringsTime[i]);
			payable.setText(stringsPayable[i]);
			paid.setText(stringsPaid[i]);
			blnc.setText(stringsBlnc[i]);
		
		}
    }
	/*
 * Preparing the list data
 */
private void prepareListData() {
	TextView textViewFeeUpdatedOn=(TextView)findViewById(R.id.feeUpdatedOn);
		SchoolManagerDBhandler schoolManagerDBHandler=new SchoolManagerDBhandler(this);
		// The handler is closed at the end of this method, after the fee records have been read
		// into the array.
		feeInfoBeansArr=schoolManagerDBHandler.fetchFromFeeDat();
    	
     listDataHeader = new ArrayList<String>();
     listDataChild = new HashMap<String, List<String>>();
     // With no records, the else branch replaces the list and the date line with the no-fee
     // message.
     if(feeInfoBeansArr.length>0) {
    	 for (int i = 0; i < feeInfoBeansArr.length; i++) {
    		 FeeInfoBean feeInfoBeanObj=feeInfoBeansArr[i];
    		 
    		 // Adding child data
    		     List<String> heading1 = new ArrayList<String>();
    		     // The zero-based index prefix makes each header distinct, for example "0.Tuition"
    		     // and "1.Tuition". Because the same string is used as the map key below, two
    		     // components with the same name keep separate children.
    		     listDataHeader.add((i)+"."+feeInfoBeanObj.getComponentName());
    		     heading1.add("TOTAL PAYABLE AMOUNT: "+feeInfoBeanObj.getTotalPayableAmount());
    		     heading1.add("TOTAL PAID AMOUNT: "+feeInfoBeanObj.getTotalPaidAmount());
    		     // The balance line is filled from getPayableAmount, while the two lines above use
    		     // the total payable and total paid amounts.
    		     heading1.add("BALANCE AMOUNT: "+feeInfoBeanObj.getPayableAmount());
    		     listDataChild.put(listDataHeader.get(i), heading1); // Header, Child data
    		     // This is overwritten on every record, so the date shown comes from the last
    		     // record in the array.
    		     textViewFeeUpdatedOn.setText("Fees status as on "+feeInfoBeanObj.getUpdatedOn());
			}
	}else{
		textViewFeeUpdatedOn.setVisibility(View.GONE);
		textViewNoFeeDetail.setVisibility(View.VISIBLE);
		expListView.setVisibility(View.GONE);
	}
    schoolManagerDBHandler.close();
 }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is set after super.onBackPressed so the slide animation applies to the
		// closing of this screen.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v,this);
		return false;
	}



}
