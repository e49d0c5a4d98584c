/*
 * Lists the books whose return date is anything other than the single-space marker, which is the
 * loan history, as an expandable list. prepareListData fills the header list and the header-keyed
 * detail map before the adapter is built from them. The group expand listener keeps only one book
 * open. With no returned books, the list and the count message are hidden and the no-book message
 * is shown.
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

public class LibraryReturned extends Activity 
{
	ExpandableListAdapterLibrary listAdapter;
	ExpandableListView expandableListView;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;

	TextView noBookMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_returned);

		expandableListView = (ExpandableListView)findViewById(R.id.lvExp);
		// Looked up before prepareListData, which makes it visible when nothing has been returned.
		noBookMsg = (TextView)findViewById(R.id.msgNoBook);

		prepareListData();
		// Depends on prepareListData having built both collections.
		listAdapter = new ExpandableListAdapterLibrary(this,listDataHeader,listDataChild);
		expandableListView.setAdapter(listAdapter);

		// Listview Group expanded listener
		expandableListView.setOnGroupExpandListener(new OnGroupExpandListener() 
		{

			@Override
			public void onGroupExpand(int groupPosition) 
			{
				// Collapses every other group; opening group 1 of three collapses groups 0 and 2.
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
		TextView bookavail = (TextView)findViewById(R.id.issuedBooksMsg);
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		SchoolManagerDBhandler handler = new SchoolManagerDBhandler(this);
		// The bound single space with != keeps only rows whose returnDate holds some other value.
		BookTypeDataRemaining[] records = handler.fetchBookTypeRemaining("SELECT  * FROM bookTypeDataRemaining where returnDate!=?",new String[]{" "});

		//if records are present in the database
		if(records.length > 0 )
		{
			for(int i=0;i<records.length;i++)
			{
				List<String> detail = new ArrayList<String>();
				BookTypeDataRemaining bookTypeDataRemaining = records[i];
				// The header doubles as the map key; the leading index stops two returns of the
				// same title and due date from sharing one entry.
				listDataHeader.add(i+"."+bookTypeDataRemaining.getBookname()+": Due on "+bookTypeDataRemaining.getDueDate());

				detail.add("TITLE: "+bookTypeDataRemaining.getBookname());
				detail.add("ISSUE DATE: "+bookTypeDataRemaining.getIssueDate());
				detail.add("DUE DATE: "+bookTypeDataRemaining.getDueDate());

				if(bookTypeDataRemaining.getReturnDate().equals(" "))
				{
					detail.add("Return date: Not returned yet");
				}else
				{
					// Shows the stored return date directly after the label, with no space
					// between.
					detail.add("Return date:"+bookTypeDataRemaining.getReturnDate());
				}
				listDataChild.put(listDataHeader.get(i), detail);
			}
		}else
		{
			noBookMsg.setVisibility(View.VISIBLE);
			bookavail.setVisibility(View.GONE);
			expandableListView.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.library_returned, menu);
		return true;
	}
}
