/*
 * Feeds an ExpandableListView from a list of header strings and a map from each header to its
 * child strings. Each group row shows its header with everything up to the first "." removed. When
 * UtilityMethods.splitStringFromBackSlash returns "attachment", the row shows an attachment icon
 * and a shortened title. Each child row derives an image path from its group's header, loads it
 * from ServerData.serverUrl into a large and a small image view, and lets taps switch between the
 * two. The child text "N" becomes an underlined download prompt, and other text is shown in black
 * or hidden when empty. getGroupView and getChildView both write the shared tempHeader field.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.gdgkanpur.ImageLoader;
import com.belbevo.gdgkanpur.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter_Achievement extends BaseExpandableListAdapter {


	private Context _context;
	private List<String> _listDataHeader; 
	/**
	 * Keyed by the header strings, so each header must have a map entry; a missing key makes
	 * getChild and getChildrenCount throw NullPointerException.
	 */
	private HashMap<String, List<String>> _listDataChild;
	
	/**
	 * Set in getGroupView, and in getChildView from the child's own group before it is read.
	 */
	String tempHeader;
	ImageView achivimg,achivsmall;
	Context c;
	View v;
	
	
	private boolean zoomOut = false;

	private ImageLoader imgLoader=new ImageLoader(c);
	
	public ExpandableListAdapter_Achievement(Context context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Two lookups: position to header string, then header to that group's child list.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Unique only within one group, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);
		
		// Inflates a child row only when the list has none to recycle.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item_achievement,
					null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);
		
		 // These are final locals so the anonymous click listeners below can capture the views of
		 // this row.
		 final ImageView achivimg=(ImageView)convertView.findViewById(R.id.img1); 
		 final ImageView achivsmall=(ImageView)convertView.findViewById(R.id.imgsmall);
		txtListChild.setVisibility(View.VISIBLE);
		// Works on the group's raw header, not the trimmed title that getGroupView displays, and
		// prints the result to standard output.
		tempHeader = UtilityMethods.splitStringFromBackSlash((String) getGroup(groupPosition), 1,true);
		System.out.println(tempHeader);
		
		
		// When this branch runs, no image is loaded and only the small view is hidden.
		if(tempHeader=="")
		{
			achivsmall.setVisibility(View.GONE);
		}
		else
		{
			imgLoader.DisplayImage(ServerData.serverUrl+"/"+tempHeader, achivimg);
			imgLoader.DisplayImage(ServerData.serverUrl+"/"+tempHeader, achivsmall);
			
		}
		
		// tapping the small image shows the large one
		achivsmall.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// The listener is replaced on every bind, so on a recycled row it always toggles
				// that row's current views.
				achivimg.setVisibility(View.VISIBLE);
				achivsmall.setVisibility(View.GONE);

				RotateAnimation anim = new RotateAnimation(0f, 350f, 15f, 15f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(700);
				
			}
			
		});
		
		
		// tapping the large image shows the small one again
		achivimg.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				achivsmall.setVisibility(View.VISIBLE);
				achivimg.setVisibility(View.GONE);

				RotateAnimation anim = new RotateAnimation(0f, 350f, 15f, 15f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(0);
				anim.setDuration(700);
				
			}
			
		});

		// For "N" the child's own text is never shown, only the fixed prompt.
		if(childText.equals("N"))
		{	
			String content = "Click to download the attachment";

			SpannableString underLnedText = new SpannableString(content);
			// The span covers the whole prompt, from 0 to its length.
			underLnedText.setSpan(new UnderlineSpan(), 0, underLnedText.length(), 0);
			txtListChild.setText(underLnedText);
			txtListChild.setTextColor(Color.rgb(31,43,209));
		      }
		
		else
		{
			  txtListChild.setTextColor(Color.BLACK);
		              
  // Empty text gets "No data", but the next check hides the view for the same input, so empty
  // children take no space.
  if(UtilityMethods.isStringNullorEmpty(childText))
      txtListChild.setText("No data");
  else
      txtListChild.setText(childText);
  
  if(UtilityMethods.isStringNullorEmpty(childText))
      txtListChild.setVisibility(View.GONE);
				
				// Each bind in this branch resets the toggle so that the large image is hidden,
				// and the small one is shown when tempHeader is not "".
				achivimg.setVisibility(View.GONE);
				if(tempHeader!="")
				{
				achivsmall.setVisibility(View.VISIBLE);
				}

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
		
		// Raw header as stored in the list, before any trimming.
		String headerTitle = (String) getGroup(groupPosition);
		
		// Drops everything through the first "."; with no "." indexOf gives -1, so substring
		// starts at 0 and keeps the whole header, e.g. "3.Prize" gives "Prize".
		headerTitle = headerTitle.substring(headerTitle.indexOf(".") + 1, headerTitle.length());
		
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group_circular,
					null);
		}
		
			
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		
		final ImageView attachementImageView = (ImageView) convertView
				.findViewById(R.id.attachementImageView);
		// Hidden on every bind so that a recycled row does not keep the icon from an earlier
		// header.
		attachementImageView.setVisibility(View.GONE);

		tempHeader = UtilityMethods.splitStringFromBackSlash(headerTitle, 1,true);
		
		if (tempHeader.equals("attachment")) 
		{
			// For attachment headers, part 0 of the split replaces the title shown.
			headerTitle = UtilityMethods.splitStringFromBackSlash(headerTitle, 0,false); 
			
			attachementImageView.setVisibility(View.VISIBLE);
		} 
		
		

		lblListHeader.setTypeface(null, Typeface.BOLD);
		// Only the text before the first "/" is shown, e.g. "Prize/x" shows "Prize"; a title
		// without "/" is shown whole.
		lblListHeader.setText(headerTitle.split("/")[0]);
		
		return convertView;
	}
	

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
