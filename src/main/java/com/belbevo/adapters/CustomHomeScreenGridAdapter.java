/*
 * Fills each home grid cell from a HomeItem: getView reuses or inflates the cell layout, then sets
 * the cell's icon resource and title from the item at that position.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.gdgkanpur.R;

import java.util.ArrayList;

/**
 * Home screen grid: each cell shows the item's icon and title.
 */
public class CustomHomeScreenGridAdapter extends ArrayAdapter<HomeItem> {

	Context context;
	int layoutResourceId;
	ArrayList<HomeItem> data;

	public CustomHomeScreenGridAdapter(Context context, int layoutResourceId,
			ArrayList<HomeItem> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated against parent so it gets the grid's layout params, but not attached,
			// because the grid adds the returned view itself.
			row = inflater.inflate(layoutResourceId, parent, false);
		}

		HomeItem item = data.get(position);
		ImageView imageItem = (ImageView) row.findViewById(R.id.item_image);
		TextView textTitle = (TextView) row.findViewById(R.id.item_text);
		// Both the icon and the title are set on every call because a recycled cell still shows
		// the previous item's icon and title.
		imageItem.setImageResource(item.getImage());
		textTitle.setText(item.getTitle());

		return row;
	}
}
