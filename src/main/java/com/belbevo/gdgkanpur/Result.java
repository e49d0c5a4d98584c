/*
 * Supplies the list rows through rows and keeps the fetched array in resultBeansArr. The click
 * handler added after the superclass's onCreate uses that array to map row i back to element i. It
 * then builds the report URL from that element's path, so rows must have filled the array before
 * any tap.
 */
package com.belbevo.gdgkanpur;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.beanclasses.ResultBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored report names; a tap opens the report from the portal.
 */
public class Result extends Attendence {

	ResultBean[] resultBeansArr;

	public Result() {
		super(R.layout.result, R.id.listResult, R.id.noResult);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// row i is resultBeansArr[i]
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// A stored path "reports/r1.pdf" becomes serverUrl + "/reports/r1.pdf". When no
				// app can view it, a toast is shown instead.
				String url = ServerData.serverUrl + "/"
						+ resultBeansArr[position].getResultPath();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(Result.this,
							"No Application Available to View this content",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	List<String> rows(SchoolManagerDBhandler bhandler) {
		resultBeansArr = bhandler.fetchResultData();

		List<String> rows = new ArrayList<String>();
		// One row per result in fetch order, which keeps row positions aligned with
		// resultBeansArr.
		for (int i = 0; i < resultBeansArr.length; i++)
			rows.add(resultBeansArr[i].getResultName());
		return rows;
	}
}
