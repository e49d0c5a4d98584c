/*
 * Shows one sent message in full: text, subject, sender with date, and an attached image. The
 * entry is chosen by the list position that CommunicationOutbox passes as the "id" extra, used as
 * an index into a new fetch of the outbox table. The attached image is fetched by ImageLoader only
 * when a path is set and UtilityMethods reports a connection.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.CommunicationOutboxDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

public class CommunicationOutboxDetail extends Activity {

	TextView textViewMsg, textViewSubT, textViewEmpName;
	ImageView imageViewStu, imgmsg;
	SchoolManagerDBhandler schoolManagerDBhandler;
	CommunicationOutboxDataBean communicationDataBean, communicationDataBeansArr[];
	int id;

	Button buttonBack;
	private ImageLoader imgLoader;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//HIDE TITLE BAR and NOTIFICATION BAR
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				
		setContentView(R.layout.communicationoutbox_detail);
		
		//create Imageloader
		imgLoader = new ImageLoader(this);
		
		// getExtras returns null when no bundle was attached, so this screen must be started with
		// the id extra, as the outbox item click does.
		id = getIntent().getExtras().getInt("id");
		textViewMsg = (TextView) findViewById(R.id.textViewMsg);
		buttonBack = (Button) findViewById(R.id.Back);
		imageViewStu = (ImageView) findViewById(R.id.stu_img);
		textViewSubT = (TextView) findViewById(R.id.subTextView);
		textViewEmpName = (TextView) findViewById(R.id.textViewEmpName);
		imgmsg = (ImageView) findViewById(R.id.img1);
		// Makes a long message scroll within its TextView.
		textViewMsg.setMovementMethod(new ScrollingMovementMethod());
		
		
		//**********local storage *******//
		Bitmap bitmap = UtilityMethods.readFileFromMemory(CommunicationOutboxDetail.this);
		imageViewStu.setImageBitmap(bitmap);
	
		
		schoolManagerDBhandler = new SchoolManagerDBhandler(this);
		communicationDataBeansArr = schoolManagerDBhandler.fetchCommunicationOutboxData();
		
		// The id has to lie between 0 and the array length minus 1, and it matches the tapped row
		// only while the outbox rows come back in the order the list used.
		communicationDataBean = communicationDataBeansArr[id];

		textViewMsg.setText(communicationDataBean.getMessage());
		textViewSubT.setText(communicationDataBean.getSubject());
		// Sender and date share one view: the name, a line break, then the creation date.
		textViewEmpName.setText(communicationDataBean.getEmpName() + "\n"+ communicationDataBean.getCreationDate());
		
		//**********Display Image ********//
		if (communicationDataBean.getImagePath() != null && !communicationDataBean.getImagePath().isEmpty()){
			// Offline, no load is attempted and the image view keeps its layout's appearance.
			if(UtilityMethods._f_chk_internet_conn(CommunicationOutboxDetail.this))
			{
			imgLoader.DisplayImage(communicationDataBean.getImagePath(), imgmsg);
		   
			}	
		}

		//**************** Back button action************ /
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				// Goes to the tab screen Communication1 as a new activity and finishes this one,
				// rather than returning to an open outbox list.
				Intent intent = new Intent(CommunicationOutboxDetail.this, Communication1.class);
				startActivity(intent);
				finish();
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.communication_detail, menu);
		return true;
	}
}
