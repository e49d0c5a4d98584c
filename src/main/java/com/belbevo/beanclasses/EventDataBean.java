/*
 * Holds one calendar event: its date, its name and an isHoliday flag, all as strings. The flag is
 * stored as given, with no parsing to a boolean.
 */
package com.belbevo.beanclasses;

public class EventDataBean {

	private String eventdate;
	private String eventname;
	private String isHoliday;
	
	public String getEventdate() {
		return eventdate;
	}
	public void setEventdate(String eventdate) {
		this.eventdate = eventdate;
	}
	public String getEventname() {
		return eventname;
	}
	public void setEventname(String eventname) {
		this.eventname = eventname;
	}
	public String getIsHoliday() {
		return isHoliday;
	}
	public void setIsHoliday(String isHoliday) {
		this.isHoliday = isHoliday;
	}
}
