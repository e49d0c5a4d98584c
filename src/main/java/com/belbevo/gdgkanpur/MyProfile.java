/*
 * Shows the stored student's profile full-screen. onCreate finds the header views, then setData
 * reads the single student record from SchoolManagerDBhandler, fills the text views and loads the
 * saved photo into two image views. setData also assigns the imgStudent and studentName fields, so
 * it must run before imgStudent gets its touch listener. splitString cuts names down to their
 * first whitespace-separated token for the greetings and the salutation checks. The back button
 * and system back both leave with a slide animation; the button also relaunches HomeScreen with
 * studentName, and a logo tap opens a fixed web address in a browser.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.StudentInfoBean;
import com.belbevo.database.SchoolManagerDBhandler;

public class MyProfile extends Activity implements OnTouchListener{
	String studentName;
	ImageView imageViewLogo;
	ImageView imgStudent, imgStuTop;
	SchoolManagerDBhandler dBhandler;
	Button buttonBack;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		// Only this second layout stays in effect; the splash layout set just before is replaced
		// at once.
		setContentView(R.layout.activity_my_profile);
		buttonBack=(Button) findViewById(R.id.Back);
		imageViewLogo=(ImageView)findViewById(R.id.comp_logo);
		imgStuTop=(ImageView) findViewById(R.id.stu_img);
		// Must come before imgStudent gets its touch listener below, since setData is where
		// imgStudent is found; if setData throws before that point the field stays null.
		setData();
		buttonBack.setOnTouchListener(this);
		imgStudent.setOnTouchListener(this);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle bundle = new Bundle();
				// studentName holds the full first-name field as stored, not the single token shown on
				// screen. It stays null if setData failed before assigning it.
				bundle.putString("studentName", studentName);
				Intent intent = new Intent(MyProfile.this, HomeScreen.class);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();

			}
		});

		imageViewLogo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Uri uri = Uri.parse("http://www.school-portal.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
		    	startActivity(intentLaunchBrowser);
				
				
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_profile, menu);
		return true;
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
		
		finish();

		
	}
	
    public void setData(){
    	// Any exception stops the remaining steps, leaving later views unfilled, and is only
    	// printed.
    	try {
			
			    dBhandler = new SchoolManagerDBhandler(this);
			    StudentInfoBean stuObject=dBhandler.fetchStudentInfo();
			    
			    // Keeps the full first-name field for the back button's extras, while the greeting
			    // shows just its first token.
			    studentName = stuObject.getfName();
			    String splitedName=splitString(stuObject.getfName());
			    String splitedTname=splitString(stuObject.getClassTeacherName());
			    
			    //Initializing text-view's
			    imgStudent=(ImageView) findViewById(R.id.imageStu);
			    TextView textViewfName=(TextView) findViewById(R.id.nameTextView);
			    TextView textViewClass=(TextView) findViewById(R.id.classTextView);
			    TextView textViewFatherName=(TextView) findViewById(R.id.fatherTextView);
			    TextView textViewmotherName=(TextView) findViewById(R.id.motherTextView);
			    TextView textViewAddress=(TextView) findViewById(R.id.addressTextView);
			    TextView textVieweMail=(TextView) findViewById(R.id.emailTextView);
			    TextView textViewContact=(TextView) findViewById(R.id.contactTextView);
			    TextView textViewCity=(TextView) findViewById(R.id.cityTextView);
			    TextView textViewCountry=(TextView) findViewById(R.id.countryTextView);
			    TextView textViewClassTeacher=(TextView) findViewById(R.id.classTeahTextView);
			    TextView textViewAdmissionNo=(TextView) findViewById(R.id.admissionNoTextView);
			    
			    //Setting text-View's with the stored data
			    textViewfName.setText("Hi, I'm "+splitedName);
			    textViewClass.setText("I'm studying in "+stuObject.getClassName()+"-"+stuObject.getSectionName()+".");
			    textViewContact.setText(stuObject.getContactNo());
			    textVieweMail.setText(stuObject.getEmail());
			    
			    //Saluation in parent's name
			    String fsalutaion=splitString(stuObject.getFatherName());
			    String msalutaion=splitString(stuObject.getMotherName());
			    // Salutation check on the first token: "Mr. X" gives "Mr." and is shown as stored,
			    // while "X" is shown as "Mr. X"; case is ignored, so "mr" also counts. The
			    // mother's name below follows the same rule with "Mrs".
			    if(fsalutaion.equalsIgnoreCase("MR.") || fsalutaion.equalsIgnoreCase("Mr")){
			    	textViewFatherName.setText(stuObject.getFatherName());
			    }else{
			    	textViewFatherName.setText("Mr. "+stuObject.getFatherName());
			    }
			    
			    if(msalutaion.equalsIgnoreCase("MRS.") || msalutaion.equalsIgnoreCase("Mrs")){
			    	textViewmotherName.setText(stuObject.getMotherName());
			    }else{
			    	textViewmotherName.setText("Mrs. "+stuObject.getMotherName());
			    }

			    textViewAdmissionNo.setText(stuObject.getAdmissionNo());
			    // Exact, case-sensitive match: only "Male" yields "Sir", any other value including
			    // "male" yields "Ma'am", and a null gender throws into the catch below.
			    if(stuObject.getClassTeacherGender().equals("Male")){
			    	textViewClassTeacher.setText("My class teacher is "+splitedTname+" Sir.");
			    }else{
			    	textViewClassTeacher.setText("My class teacher is "+splitedTname+" Ma'am.");
			    }
			    textViewAddress.setText(UtilityMethods.toUpprCase(stuObject.getStreetAdd()));
			    // Builds "<city> <pin>, <state>", with city and state passed through
			    // UtilityMethods.toUpprCase and the pin shown as stored.
			    textViewCity.setText(UtilityMethods.toUpprCase(stuObject.getCityName())+" "+stuObject.getPin()+", "+UtilityMethods.toUpprCase(stuObject.getStateName()));
			    textViewCountry.setText(UtilityMethods.toUpprCase(stuObject.getCountry()));
			    
			    
			    Bitmap bitmap = UtilityMethods.readFileFromMemory(this);
			    
			    // The same bitmap fills both the body photo and the header photo.
			    imgStudent.setImageBitmap(bitmap);
				imgStuTop.setImageBitmap(bitmap);

			
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }

	/**
	 * Returns the first whitespace-separated token, e.g. "Mr. X Y" gives "Mr."; null, empty or
	 * "***" give the placeholder "***". A string that starts with whitespace gives an empty token,
	 * because split keeps the leading empty field.
	 */
	public String splitString(String s){
		String str;
		if(s==null || s.equals("") || s.equals("***")){
			str="***";
		}else{
		String[] tempStr=s.split("\\s+");
		str=tempStr[0];
		}
	
		 return str;
		 
	 }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		// Returning false leaves the event unconsumed, so the view's click listener still runs
		// after the touched colour is applied.
		return false;
	}

}
