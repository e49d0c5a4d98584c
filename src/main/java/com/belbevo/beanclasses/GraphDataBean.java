/*
 * Holds attendance counts for present, absent and leave, plus a percentage for each. All six are
 * ints that start at 0. The setters store each value on its own, so a caller must compute the
 * percentages itself; nothing keeps them in step with the counts or makes them add up to 100.
 */
package com.belbevo.beanclasses;

public class GraphDataBean {

	private int present;
	private int absent;
	private int leave;
	private int presentpercentage;
	private int absentpercentage;
	private int leavepercentage;
	
	public int getPresent() {
		return present;
	}
	public void setPresent(int present) {
		this.present = present;
	}
	public int getAbsent() {
		return absent;
	}
	public void setAbsent(int absent) {
		this.absent = absent;
	}
	public int getLeave() {
		return leave;
	}
	public void setLeave(int leave) {
		this.leave = leave;
	}
	public int getPresentpercentage() {
		return presentpercentage;
	}
	public void setPresentpercentage(int presentpercentage) {
		this.presentpercentage = presentpercentage;
	}
	public int getAbsentpercentage() {
		return absentpercentage;
	}
	public void setAbsentpercentage(int absentpercentage) {
		this.absentpercentage = absentpercentage;
	}
	public int getLeavepercentage() {
		return leavepercentage;
	}
	public void setLeavepercentage(int leavepercentage) {
		this.leavepercentage = leavepercentage;
	}
}
