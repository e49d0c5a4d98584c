/*
 * Shows the stored transport details for one student (pickup and drop stop and route, driver,
 * conductor and first in-charge) with the student photo. onCreate binds the views, fills them once
 * through setData from the local database, and wires the back button and the logo. The back button
 * starts HomeScreen with a studentName extra, while the system back key only finishes with the
 * same slide animation.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.TransportDetailBean;
import com.belbevo.database.SchoolManagerDBhandler;

public class TransportDetail extends Activity implements View.OnTouchListener {
	Button buttonBack;
	String studentName;
	ImageView imgStuTop,imageViewLogo,imgStudent;
	SchoolManagerDBhandler dBhandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		// The second layout replaces the first, so every view looked up below comes from
		// activity_transport.
		setContentView(R.layout.activity_transport);
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewLogo = (ImageView) findViewById(R.id.comp_logo);
		imgStuTop = (ImageView) findViewById(R.id.stu_img);
		// setData looks its TextViews up in the current layout and draws the photo into imgStuTop,
		// so it must run after setContentView and after imgStuTop is assigned.
		setData();

		buttonBack.setOnTouchListener(this);
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// HomeScreen is started anew rather than returned to, so the name is handed over
				// explicitly in this bundle.
				Bundle bundle = new Bundle();
				bundle.putString("studentName", studentName);
				Intent intent = new Intent(TransportDetail.this,HomeScreen.class);
				intent.putExtras(bundle);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				finish();
			}
		});
		imageViewLogo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.schoolapp-vendor.example/");
				Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intentLaunchBrowser);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my_profile, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes the activity; the transition call right after makes
		// the exit slide like the back button's.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	/**
	 * Reads one TransportDetailBean and copies each of its ten string fields into its TextView,
	 * showing N/A where the value is the empty string. Everything sits in one try block, so a null
	 * bean or null field value throws at equals, the stack trace is printed, and every later field
	 * and the photo keep whatever the layout defines.
	 */
	public void setData(){
		try {
			dBhandler = new SchoolManagerDBhandler(TransportDetail.this);
			TransportDetailBean infoBean = dBhandler.fetchFromTransportDetailInfoTable();
			TextView dropStop = (TextView) findViewById(R.id.dropStop);
			TextView dropRoute = (TextView) findViewById(R.id.dropRoute);
			TextView pickupStop = (TextView) findViewById(R.id.pickupStop);
			TextView pickupRoute = (TextView) findViewById(R.id.pickuprout);
			TextView driverNamae = (TextView) findViewById(R.id.drivername);
			TextView driverContactNo = (TextView) findViewById(R.id.driverno);
			TextView conductorName = (TextView) findViewById(R.id.cunductorname);
			TextView conductorContactNo = (TextView) findViewById(R.id.cunductorno);
			TextView firstInchargeName = (TextView) findViewById(R.id.contactor1);
			TextView firstInchargeContactNo = (TextView) findViewById(R.id.contactor1no);

			if(infoBean.getDropStop().equals("")){
				dropStop.setText("N/A");
			}else{
				dropStop.setText(infoBean.getDropStop());
			}
			
			if(infoBean.getDropRoute().equals("")){
				dropRoute.setText("N/A");
			}else{
				dropRoute.setText(infoBean.getDropRoute());
			}
			
			if(infoBean.getPickupStop().equals("")){
				pickupStop.setText("N/A");
			}else{
				pickupStop.setText(infoBean.getPickupStop());
			}
			
			if(infoBean.getPickupRoute().equals("")){
				pickupRoute.setText("N/A");
			}else{
				pickupRoute.setText(infoBean.getPickupRoute());
			}
			
			if(infoBean.getDriverNamae().equals("")){
				driverNamae.setText("N/A");
			}else{
				driverNamae.setText(infoBean.getDriverNamae());
			}
			
			if(infoBean.getDriverContactNo().equals("")){
				driverContactNo.setText("N/A");
			}else{
				driverContactNo.setText(infoBean.getDriverContactNo());
			}
			
			if(infoBean.getConductorName().equals("")){
				conductorName.setText("N/A");
			}else{
				conductorName.setText(infoBean.getConductorName());
			}
			
			if(infoBean.getConductorContactNo().equals("")){
				conductorContactNo.setText("N/A");
			}else{
				conductorContactNo.setText(infoBean.getConductorContactNo());
			}
			
			if(infoBean.getFirstInchargeName().equals("")){
				firstInchargeName.setText("N/A");
			}else{
				firstInchargeName.setText(infoBean.getFirstInchargeName());
			}
			if(infoBean.getFirstInchargeContactNo().equals("")){
				firstInchargeContactNo.setText("N/A");
			}else{
				firstInchargeContactNo.setText(infoBean.getFirstInchargeContactNo());
			}
			
			// The photo comes from device storage through the shared helper, not from the bean.
			Bitmap bitmap = UtilityMethods.readFileFromMemory(TransportDetail.this);
			imgStuTop.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first whitespace-separated word, so "Ravi Kumar" gives "Ravi", while null, empty
	 * or "***" give "***"; leading whitespace makes the first split element empty, so "  Ravi"
	 * gives an empty result.
	 */
	public String splitString(String str)
	{
		if(str == null || str.equals("") || str.equals("***")){
			return "***";
		}
		else{
			return str.split("\\s+")[0];
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		UtilityMethods.setViewTouchedCOlor(event, v, TransportDetail.this);
		// Returning false leaves the event unconsumed, so the back button's click listener still
		// runs after the colour change.
		return false;
	}
}
