/*
 * Gives the superclass its layout, list and empty-message ids, and through rows supplies one text
 * line per stored event, in the order the database returns them.
 */
package com.belbevo.gdgkanpur;

import com.belbevo.beanclasses.EventDataBean;
import com.belbevo.database.SchoolManagerDBhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored events, one row per event: "day: name", holidays marked.
 */
public class Event extends Attendence {

	public Event() {
		super(R.layout.event, R.id.listEvent, R.id.noEvent);
	}

	@Override
	List<String> rows(SchoolManagerDBhandler bhandler) {
		// eventdate comes back as the day of the month
		EventDataBean[] eventDataBeansArr = bhandler.fetchFromEventTable();

		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < eventDataBeansArr.length; i++) {
			EventDataBean eventDataBean = eventDataBeansArr[i];
			String row = eventDataBean.getEventdate() + ": "
					+ eventDataBean.getEventname();
			String isHoliday = eventDataBean.getIsHoliday();
			// Two spellings count as a holiday. "TRUE" or "1" adds the suffix, so day 12 named
			// Sports Day becomes "12: Sports Day (holiday)". Null or any other value leaves the
			// row plain.
			if ("true".equalsIgnoreCase(isHoliday) || "1".equals(isHoliday))
				row = row + " (holiday)";
			rows.add(row);
		}
		return rows;
	}
}
