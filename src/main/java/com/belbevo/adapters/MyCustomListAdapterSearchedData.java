/*
 * Lists book search results from three parallel arrays, one row per index. Each row shows the
 * accession number, the title and an availability line, with a green background when that index's
 * issue type is empty and red otherwise. Rows are recycled through a ViewHolder tag.
 */
package com.belbevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belbevo.gdgkanpur.R;

public class MyCustomListAdapterSearchedData extends BaseAdapter {
	/**
	 * Read at the same index; getCount uses accessionNo's length, so the other two arrays must be
	 * at least that long.
	 */
	String[] accessionNo, bookTitle,issueType;
	Activity useactivity;
	LayoutInflater inflater;

	/**
	 * -1 means no selection; getView does not read it.
	 */
	private int selectedPos = -1;
	private int cnt = 0;

	public MyCustomListAdapterSearchedData(Activity activity,
			String[] accessionNo, String[] bookTitle, String[] issueType) {
		this.useactivity = activity;
		this.accessionNo = accessionNo;
		this.bookTitle = bookTitle;
		this.issueType = issueType;
		inflater = (LayoutInflater) useactivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return accessionNo.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setSelectedPos(int pos) {
		selectedPos = pos;
		// inform the view of this change
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		View v = view;
		ViewHolder holder;

		// Inflates and caches child views only when the list has no row to recycle.
		if (view == null) {

			holder = new ViewHolder();
			v = inflater
					.inflate(R.layout.mycustomlistsearchedata,null);
			holder.textViewAccessionNo = (TextView) v
					.findViewById(R.id.accessionNoTextView);
			holder.textViewBookTitle = (TextView) v.findViewById(R.id.bookTitleTextView);
			holder.textViewIssueType=(TextView) v.findViewById(R.id.issueTypeTextView);

			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		holder.textViewAccessionNo.setText("ACCESSION NO: "+accessionNo[position]);
		holder.textViewBookTitle.setText("BOOK TITLE: "+bookTitle[position]);
		// an empty issue type means the book is not issued
		if(issueType[position].length()==0)
		{
			holder.textViewIssueType.setText("BOOK AVAILABILITY: Available");
			// The background is set on every bind, not only at creation, so a recycled row always
			// gets the colour for its current book; a null issue type entry would throw
			// NullPointerException on length().
			v.setBackgroundColor(Color.rgb(111,203, 114));
		}
		else
		{
			holder.textViewIssueType.setText("BOOK AVAILABILITY: Not Available");
			v.setBackgroundColor(Color.rgb(228, 104, 104));
		}

		return v;
	}

	public static class ViewHolder {
		TextView textViewAccessionNo;
		TextView textViewBookTitle;
		TextView textViewIssueType;
		Layout layout;

	}
}
