package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored report names; a tap opens the report from the portal.
 */
public class Result extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	ListView listViewResult;
	TextView textViewNoResultMsg;
	ResultBean[] resultBeansArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.result);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		listViewResult = (ListView) findViewById(R.id.listResult);
		textViewNoResultMsg = (TextView) findViewById(R.id.noResult);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		resultBeansArr = bhandler.fetchResultData();
		bhandler.close();

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < resultBeansArr.length; i++)
			rows.add(resultBeansArr[i].getResultName());

		if (rows.size() > 0) {
			listViewResult.setAdapter(new ArrayAdapter<String>(this,
					R.layout.simple_list_item_1, android.R.id.text1, rows));
		} else {
			listViewResult.setVisibility(View.GONE);
			textViewNoResultMsg.setVisibility(View.VISIBLE);
		}

		// row i is resultBeansArr[i]
		listViewResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				String url = ServerData.serverUrl + "/"
						+ resultBeansArr[position].getResultPath();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Result.this,
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Result.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Result.this, MyProfile.class);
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
