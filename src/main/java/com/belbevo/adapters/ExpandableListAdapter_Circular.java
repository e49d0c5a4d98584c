/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. Group views strip the numeric prefix and turn a trailing attachment mark into an
 * icon. Child views show the text or, for the marker child, an underlined download prompt. Both
 * views reset visibility and style on every call because rows are recycled.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.gdgkanpur.R;

import java.util.HashMap;
import java.util.List;

/**
 * Circulars: one group per circular, children are its description and its attachment link.
 * Groups are "i.<text>" headers, ending in "/attachment" when the circular has a file.
 */
public class ExpandableListAdapter_Circular extends BaseExpandableListAdapter {

	private Context _context;
	/**
	 * The list order gives the group positions, and each entry is also the exact key into the
	 * child map, prefix and suffix included.
	 */
	private List<String> _listDataHeader;
	private HashMap<String, List<String>> _listDataChild;

	public ExpandableListAdapter_Circular(Context context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Every header needs an entry in the child map: a missing key makes HashMap.get return
		// null, and the chained get then throws.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// These ids repeat across groups, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		// Reset first, because a recycled row may have been set to GONE for an empty child.
		txtListChild.setVisibility(View.VISIBLE);

		// "N" marks an attachment: shown as an underlined download prompt
		if (childText.equals("N")) {
			SpannableString underLnedText = new SpannableString(
					"Click to download the attachment");
			underLnedText.setSpan(new UnderlineSpan(), 0,
					underLnedText.length(), 0);
			txtListChild.setText(underLnedText);
			txtListChild.setTextColor(Color.rgb(31, 43, 209));
		} else {
			// The color is set in both branches so that a recycled prompt row does not keep the
			// link color.
			txtListChild.setTextColor(Color.BLACK);
			txtListChild.setText(childText);
			// no attachment: the empty row is hidden
			if (UtilityMethods.isStringNullorEmpty(childText))
				txtListChild.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String headerTitle = (String) getGroup(groupPosition);
		// drop the "i." prefix
		headerTitle = headerTitle.substring(headerTitle.indexOf(".") + 1);

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_circular,
					null);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		ImageView attachementImageView = (ImageView) convertView
				.findViewById(R.id.attachementImageView);
		// Hidden by default so that a recycled header does not keep the icon of a previous
		// circular.
		attachementImageView.setVisibility(View.GONE);

		// "/attachment" at the end: the attachment icon, and only the text before it
		if (headerTitle.endsWith("/attachment")) {
			// Cuts at the last '/', so "Exam dates/attachment" shows "Exam dates".
			headerTitle = headerTitle.substring(0, headerTitle.lastIndexOf("/")).trim();
			attachementImageView.setVisibility(View.VISIBLE);
		}

		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children stay clickable, so the download prompt row can receive clicks.
		return true;
	}

}
