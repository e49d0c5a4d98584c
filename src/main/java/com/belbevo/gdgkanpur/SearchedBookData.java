/*
 * Shows the results of a book search. Three parallel string arrays come in the launching intent:
 * accession numbers, issue types and titles. They feed a custom list adapter, a count line reports
 * how many rows came back, and a stored student picture is shown in the header. Both the Back
 * button and the system back key open SearchBooks with a slide animation and finish this screen.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.adapters.MyCustomListAdapterSearchedData;
import com.belbevo.appglobaldata.UtilityMethods;

public class SearchedBookData extends Activity {

	ListView listViewCutsom;
	MyCustomListAdapterSearchedData myCustomListAdapterSearchedData;
	String[] accessionNoArr, issueTypeArr, bookTitleArr;
	ImageView imageViewstu;
	TextView textViewResultFoundMsg ;
	Button  buttonBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.searched_book_data);
		Bundle extras = getIntent().getExtras();
		buttonBack = (Button) findViewById(R.id.Back) ;
		// The launching intent must supply all three arrays under these exact keys (note
		// "issuTypeArr"). The result count below reads accessionNoArr.length, so that array at
		// least must be non-null.
		accessionNoArr = extras.getStringArray("accessionNoArr");
		issueTypeArr = extras.getStringArray("issuTypeArr");
		bookTitleArr = extras.getStringArray("bookTitleArr");

		listViewCutsom = (ListView) findViewById(R.id.listViewSearchedData);
		imageViewstu = (ImageView) findViewById(R.id.stuImg);
		textViewResultFoundMsg = (TextView) findViewById(R.id.noOfResultTextView);
		
		// Reads a bitmap through UtilityMethods.readFileFromMemory and places it in the student
		// image view.
		Bitmap studentImg = UtilityMethods.readFileFromMemory(this);
		imageViewstu.setImageBitmap(studentImg);

		// The adapter takes accession numbers, then titles, then issue types, which is not the
		// order the extras are read in.
		myCustomListAdapterSearchedData = new MyCustomListAdapterSearchedData(
				this, accessionNoArr, bookTitleArr, issueTypeArr);
		listViewCutsom.setAdapter(myCustomListAdapterSearchedData);
		
		// The count comes from accessionNoArr alone, e.g. three accession numbers give "3
		// result(s) found based on your search."
		textViewResultFoundMsg.setText(accessionNoArr.length + " result(s) found based on your search.");
		
		buttonBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts a fresh SearchBooks rather than popping the back stack, then finishes
				// this activity so it is not left underneath.
				Intent intent = new Intent(SearchedBookData.this,SearchBooks.class);
				SearchedBookData.this.startActivity(intent) ;
				SearchedBookData.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				SearchedBookData.this.finish();
				
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.searched_book_data, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The default onBackPressed already finishes the activity; the lines after it repeat the
		// Back button's path so both exits reach SearchBooks with the same animation.
		super.onBackPressed();
		Intent intent = new Intent(SearchedBookData.this,SearchBooks.class);
		SearchedBookData.this.startActivity(intent) ;
		SearchedBookData.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		SearchedBookData.this.finish();
	}
}
