/*
 * Shows every row of the bookTypeDataRemaining table as an expandable list, with one group per
 * book and its title, issue, due and return dates as the children. onCreate fills the two shared
 * collections through prepareListData before handing them to ExpandableListAdapterLibrary, so the
 * group titles and the map keys are the same strings. Expanding a group collapses the rest, the
 * back button and system back both reopen HomeScreen, and the logo opens a web page. When the
 * query returns no rows, the list is hidden and a no-book message is shown instead.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Library extends Activity {

	/**
	 * Built from listDataHeader and listDataChild; its group count drives the collapse loop in the
	 * expand listener.
	 */
	ExpandableListAdapterLibrary listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles in query order; each string is also the key for that group's details in
	 * listDataChild.
	 */
	List<String> listDataHeader;
	/**
	 * Maps each header string to its four detail lines; both collections are replaced on every
	 * prepareListData call.
	 */
	HashMap<String, List<String>> listDataChild;
	TextView returndate,bookname;
	TextView issueDate;
	Button buttonSearch;
	
	private Button buttonBack;
	private ImageView imageViewLogo;
	ImageView imageViewStu;
	
	TableLayout tableLayoutLibrary,tableLayoutLib;
	Bitmap bitmap;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.library);
        
        buttonBack=(Button) findViewById(R.id.Back);
        imageViewLogo=(ImageView) findViewById(R.id.comp_logo);
        imageViewStu = (ImageView)this.findViewById(R.id.stuImg);


    	// The Bitmap returned by UtilityMethods.readFileFromMemory is shown in the student image.
    	bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);
        
        // Must be found before prepareListData runs, because the empty case hides this view.
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // preparing list data
        

        	 prepareListData();

        	 // prepareListData has to run first, because the adapter receives the header list and
        	 // map it built; both are empty when no rows came back.
        	 listAdapter = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);

          // setting list adapter
          expListView.setAdapter(listAdapter);
       		
        	  expListView.setOnGroupClickListener(new OnGroupClickListener() {

        	   @Override
        	   public boolean onGroupClick(ExpandableListView parent, View v,
        	     int groupPosition, long id) {

        	    // Returning false leaves expanding and collapsing to the list's default handling.
        	    return false;
        	   }});
        	  
        	  // Listview Group expanded listener
        	  expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

        	   @Override
        	   public void onGroupExpand(int groupPosition) {
        	    
        	    // Collapsing every other group keeps at most one book open; with three groups and
        	    // group 1 expanded, groups 0 and 2 are collapsed.
        	    int len = listAdapter.getGroupCount();
        	    for (int i = 0; i < len; i++) {
        	     if (i != groupPosition) {
        	      expListView.collapseGroup(i);
        	     }
        	    }

        	   }
        	  });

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

        	    return false;
        	   }
        	  });
          buttonBack.setOnClickListener(new View.OnClickListener() {
        	  
        	  private Intent intent;

  			@Override
  			public void onClick(View v) 
  			{
  				// Opens HomeScreen and finishes this activity so it is removed from the stack.
  				intent=new Intent(Library.this,HomeScreen.class);
  				startActivity(intent);
  				finish();
  			}
          });
          
          imageViewLogo.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v){
  				// A logo tap hands the fixed address to a browser through ACTION_VIEW; this
  				// activity stays on the stack.
  				Uri uri = Uri.parse("http://www.vendor.example/"); 
  			    Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
  			    startActivity(intentLaunchBrowser);
  			}
          });
          
          
          
        }
    
	@Override
	public void onBackPressed() {
		// Default back handling runs first, then HomeScreen is started and finish is called.
		super.onBackPressed();
		Intent in = new Intent(Library.this,HomeScreen.class);
		startActivity(in);
		finish();
	}
  	
    /**
     * Queries all rows and turns each into one header and four detail lines in listDataHeader and
     * listDataChild; it also toggles the empty-state views, so both message views must exist in
     * the layout.
     */
    private void prepareListData() {
 	   
 	   TextView textViewNoOfBooks = (TextView) findViewById(R.id.issuedBooksMsg);
 	   TextView textViewMsgNoBook = (TextView) findViewById(R.id.msgNoBook);
 	   
 	   listDataHeader = new ArrayList<String>();
 	   listDataChild = new HashMap<String, List<String>>();
 	   // Adding child data
 	   SchoolManagerDBhandler handler=new SchoolManagerDBhandler(Library.this);
 	    
 	   BookTypeDataRemaining[] records=handler.fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining",null);
 	   /*
 	    * check if anything issued or not
 	    */
 	   if(records.length > 0 ){
 		   
 	   for(int i=0;i<records.length;i++){
 		   
 		   List<String> detail=new ArrayList<String>();
 		   BookTypeDataRemaining bookTypeDataRemaining=records[i];
 		   
 		   // The index prefix keeps keys unique: two loans of the same title with the same due
 		   // date would otherwise share a header, and the second put would replace the first. Row
 		   // 0 for book Optics due on D gives 0.Optics: Due on D.
 		   listDataHeader.add(i+"."+bookTypeDataRemaining.getBookname()+": Due on "+bookTypeDataRemaining.getDueDate());
 		   detail.add("TITLE: " + bookTypeDataRemaining.getBookname());
 		   detail.add("ISSUE DATE: " + bookTypeDataRemaining.getIssueDate());
 		   detail.add("DUE DATE: " + bookTypeDataRemaining.getDueDate());
 		 
 		   // A single space in the return date marks a book still out; any other value is printed
 		   // as it is.
 		   if(bookTypeDataRemaining.getReturnDate().equals(" ")){
	 		   detail.add("Return date: Not returned yet");		   
 		   }else{
 			   detail.add("Return date: " + bookTypeDataRemaining.getReturnDate());
 		   }
 		   
 		   listDataChild.put(listDataHeader.get(i), detail);
 	   }
 	   
 	   }else{
 		   // With no rows, the count message and the list are hidden and the no-book message is
 		   // shown, while both collections stay empty.
 		   textViewNoOfBooks.setVisibility(View.GONE);
 		   textViewMsgNoBook.setVisibility(View.VISIBLE);
 		   expListView.setVisibility(View.GONE);
 	   }
 	   }

    
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library, menu);
		return true;
	}
	
}
