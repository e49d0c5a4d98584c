/*
 * Reuses the circulars' adapter unchanged, so a child equal to "N", an empty child, or a header
 * ending in "/attachment" is drawn exactly as in the circulars list.
 */
package com.belbevo.adapters;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * Plain expandable list (library, fees, remarks): "i.<text>" headers shown without the prefix,
 * children shown as they are. Their texts carry no attachment marks, so the circulars' adapter
 * shows them plain.
 */
public class ExpandableListAdapterLibrary extends ExpandableListAdapter_Circular {

	public ExpandableListAdapterLibrary(Context context,
			List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		super(context, listDataHeader, listChildData);
	}
}
