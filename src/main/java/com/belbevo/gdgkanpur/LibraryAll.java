/*
 * Lists every row of the bookTypeDataRemaining table as expandable groups and adds a search button
 * that opens SearchBooks. prepareListData fills the header list and the header-to-details map
 * before onCreate builds ExpandableListAdapterLibrary from them, and the shared header strings tie
 * each group to its detail lines. Only one group stays expanded at a time, back navigation returns
 * to HomeScreen, and the logo opens a web page. An empty or null query result hides the list and
 * shows a no-book message.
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

public class LibraryAll extends Activity {

	ExpandableListAdapterLibrary listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles in query order; each one also keys its details in listDataChild.
	 */
	List<String> listDataHeader;
	/**
	 * Maps a header string to the four lines shown under it.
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
        setContentView(R.layout.libraryall);
        
        buttonBack=(Button) findViewById(R.id.Back);
        imageViewLogo=(ImageView) findViewById(R.id.comp_logo);
        imageViewStu = (ImageView)this.findViewById(R.id.stuImg);
        // Search button, wired at the end of onCreate to open SearchBooks.
        buttonSearch = (Button)findViewById(R.id.btnsearch);
        
        bitmap = UtilityMethods.readFileFromMemory(this);
        imageViewStu.setImageBitmap(bitmap);
        
        // Assigned before prepareListData, which hides this view when nothing is found.
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
        // preparing list data
        

        	 prepareListData();

        	 // Needs the collections that prepareListData just built; with no rows they are empty
        	 // and the list is hidden anyway.
        	 listAdapter = new ExpandableListAdapterLibrary(this, listDataHeader, listDataChild);

          // setting list adapter
          expListView.setAdapter(listAdapter);
        	
        	  expListView.setOnGroupClickListener(new OnGroupClickListener() {

        	   @Override
        	   public boolean onGroupClick(ExpandableListView parent, View v,
        	     int groupPosition, long id) {

        	    // Returning false lets the list expand or collapse the tapped group itself.
        	    return false;
        	   }});
        	  
        	  // Listview Group expanded listener
        	  expListView.setOnGroupExpandListener(new OnGroupExpandListener() {

        	   @Override
        	   public void onGroupExpand(int groupPosition) {
        	    
        	    // Collapses every group except the one just opened, so at most one book's details
        	    // show; opening group 2 of four collapses groups 0, 1 and 3.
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

        	    // Child rows are plain text; returning false means the tap is not consumed.
        	    return false;
        	   }
        	  });
          buttonBack.setOnClickListener(new View.OnClickListener() {
        	  
        	  private Intent intent;

  			@Override
  			public void onClick(View v) 
  			{
  				// HomeScreen is started and this activity is finished, so this screen is removed
  				// from the stack.
  				intent=new Intent(LibraryAll.this,HomeScreen.class);
  				startActivity(intent);
  				finish();
  			}
          });
          
          imageViewLogo.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v){
  				// The logo opens the fixed address through ACTION_VIEW without finishing this
  				// screen.
  				Uri uri = Uri.parse("http://www.vendor.example/"); 
  			    Intent intentLaunchBrowser = new Intent(Intent.ACTION_VIEW, uri);
  			    startActivity(intentLaunchBrowser);
  			}
          });
          
          buttonSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// There is no finish call here, so back from SearchBooks comes back to this list.
				Intent intent = new Intent(LibraryAll.this,SearchBooks.class);
				startActivity(intent);
			}
		});
          
        }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(LibraryAll.this,HomeScreen.class);
		startActivity(in);
		finish();
	}
  	
    private void prepareListData() {
 	   
 	   TextView textViewNoOfBooks = (TextView) findViewById(R.id.issuedBooksMsg);
 	   TextView textViewMsgNoBook = (TextView) findViewById(R.id.msgNoBook);
 	   
 	   listDataHeader = new ArrayList<String>();
 	   listDataChild = new HashMap<String, List<String>>();
 	   // Adding child data
 	   SchoolManagerDBhandler handler=new SchoolManagerDBhandler(LibraryAll.this);
 	   
 	   // Fetches every row with no arguments; the check below treats a null result the same as an
 	   // empty one.
 	   BookTypeDataRemaining[] records=handler.fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining",null);
 	   /*
 	    * check if anything issued or not
 	    */
 	   if(records != null && records.length > 0 ){
 		   
 	   for(int i=0;i<records.length;i++){
 		   
 		   List<String> detail=new ArrayList<String>();
 		   BookTypeDataRemaining bookTypeDataRemaining=records[i];
 		   
 		   // The i prefix makes each key unique even when two rows share a title and due date;
 		   // without it, the later put would overwrite the earlier details. Index 3, book Atlas,
 		   // due D gives 3.Atlas: Due on D.
 		   listDataHeader.add(i+"."+bookTypeDataRemaining.getBookname()+": Due on "+bookTypeDataRemaining.getDueDate());
 		   detail.add("TITLE: " + bookTypeDataRemaining.getBookname());
 		   detail.add("ISSUE DATE: " + bookTypeDataRemaining.getIssueDate());
 		   detail.add("DUE DATE: " + bookTypeDataRemaining.getDueDate());
 		   		   
 		   // A single-space return date means the book is still issued; any other value is shown
 		   // after RETURN DATE.
 		   if(bookTypeDataRemaining.getReturnDate().equals(" ")){
	 		   detail.add("Return date: Not returned yet");		   
 		   }else{
 			   detail.add("RETURN DATE: " + bookTypeDataRemaining.getReturnDate());
 		   }
 		   
 		   listDataChild.put(listDataHeader.get(i), detail);
 	   }
 	   
 	   }else{
 		   // Empty state: hides the count message and the list, and shows the no-book message.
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
