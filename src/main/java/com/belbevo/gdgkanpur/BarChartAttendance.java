/*
 * Screen that shows only the bar_chart_attendance layout and adds the matching options menu.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class BarChartAttendance extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_chart_attendance);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bar_chart_attendance, menu);
		// Returning true lets the menu that was just inflated be displayed.
		return true;
	}

}
