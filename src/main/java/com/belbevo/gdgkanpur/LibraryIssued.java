/*
 * Shows only the books whose return date is the single-space marker, meaning those still issued,
 * as an expandable list with one group per book. prepareListData queries those rows and fills the
 * header list and the header-keyed detail map that the adapter is then built from. Expanding any
 * group collapses the others.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.TextView;

import com.belbevo.adapters.ExpandableListAdapterLibrary;
import com.belbevo.beanclasses.BookTypeDataRemaining;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryIssued extends Activity 
{

	ExpandableListAdapterLibrary listAdapter;
	ExpandableListView expandableListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	/**
	 * Looked up before prepareListData, which hides it when no issued books are found.
	 */
	TextView textViewNoOfBooks;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_issued);
		expandableListView = (ExpandableListView)findViewById(R.id.lvExp);
		textViewNoOfBooks = (TextView)findViewById(R.id.issuedBooksMsg);

        //set the data of the issued books
		prepareListData();
		// Built after prepareListData so it receives filled collections, or empty ones when
		// nothing is issued.
		listAdapter = new ExpandableListAdapterLibrary(this,listDataHeader,listDataChild);
		expandableListView.setAdapter(listAdapter);
		
		// Listview Group expanded listener
	     expandableListView.setOnGroupExpandListener(new OnGroupExpandListener() 
	     {
			
			@Override
			public void onGroupExpand(int groupPosition) 
			{
				// Keeps one group open: opening group 0 of three collapses groups 1 and 2.
				int length = listAdapter.getGroupCount();
				for(int i=0;i<length;i++)
				{
					if(i!=groupPosition)
					{
						expandableListView.collapseGroup(i);
					}
				}
			}
		});
	}

	private void prepareListData() 
	{

		TextView textViewMsg = (TextView)findViewById(R.id.msgNoBook);
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		SchoolManagerDBhandler handler = new SchoolManagerDBhandler(this);
		// The bound single space selects rows whose returnDate is that marker, meaning books not
		// yet returned.
		BookTypeDataRemaining[] records = handler.fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining where returnDate=?",new String[]{" "});

		//if records are present in the database
		if(records.length >0)
		{
			for(int i=0;i<records.length;i++)
			{
				List<String> detail = new ArrayList<String>();
				BookTypeDataRemaining bookTypeDataRemaining = records[i];
				// Prefixing the index keeps header keys distinct, so a title issued twice with the
				// same due date keeps both detail lists in the map.
				listDataHeader.add(i+"."+bookTypeDataRemaining.getBookname()+": Due on "+bookTypeDataRemaining.getDueDate());
				detail.add("TITLE: "+bookTypeDataRemaining.getBookname());
				detail.add("ISSUE DATE: "+bookTypeDataRemaining.getIssueDate());
				detail.add("DUE DATE: "+bookTypeDataRemaining.getDueDate());
				if(bookTypeDataRemaining.getReturnDate().equals(" ")){
					detail.add("Return date: Not returned yet");		   
				}else{
					detail.add("Return date: " + bookTypeDataRemaining.getReturnDate());
				}
				listDataChild.put(listDataHeader.get(i), detail);
			}
		}
		else
		{
			// On an empty result, both the list and the count message are hidden and the no-book
			// message is shown.
			textViewNoOfBooks.setVisibility(View.GONE);
			textViewMsg.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library_issued, menu);
		return true;
	}
}
