/*
 * Plain holder for a student's transport assignment: the pickup and drop route and stop, and the
 * names and contact numbers of the driver, conductor and two incharges.
 */
package com.belbevo.beanclasses;

public class TransportDetailBean {

	/**
	 * Pickup and drop each need a route and a stop, and the two pairs are set independently, so a
	 * pickup can be recorded with no drop.
	 */
	private String pickupRoute;
	private String pickupStop;
	private String dropRoute;
	private String dropStop;
	/**
	 * The field name driverNamae is used as is in its getter and setter, so any caller must use
	 * these exact method names.
	 */
	private String driverNamae;
	/**
	 * Every contact number is kept as a String, not a number, so it keeps leading zeros and
	 * symbols exactly as supplied.
	 */
	private String driverContactNo;
	private String conductorName;
	private String conductorContactNo;
	/**
	 * The first and second incharge each have a name and a contact number, set through separate
	 * setters; none of the setters checks its input.
	 */
	private String firstInchargeName;
	private String firstInchargeContactNo;
	private String secondInchargeName;
	private String secondInchargeContactNo;

	public String getPickupRoute() {
		return pickupRoute;
	}

	public void setPickupRoute(String pickupRoute) {
		this.pickupRoute = pickupRoute;
	}

	public String getDriverContactNo() {
		return driverContactNo;
	}

	public void setDriverContactNo(String driverContactNo) {
		this.driverContactNo = driverContactNo;
	}

	public String getFirstInchargeContactNo() {
		return firstInchargeContactNo;
	}

	public void setFirstInchargeContactNo(String firstInchargeContactNo) {
		this.firstInchargeContactNo = firstInchargeContactNo;
	}

	public String getSecondInchargeContactNo() {
		return secondInchargeContactNo;
	}

	public void setSecondInchargeContactNo(String secondInchargeContactNo) {
		this.secondInchargeContactNo = secondInchargeContactNo;
	}

	public String getPickupStop() {
		return pickupStop;
	}

	public void setPickupStop(String pickupStop) {
		this.pickupStop = pickupStop;
	}

	public String getConductorName() {
		return conductorName;
	}

	public void setConductorName(String conductorName) {
		this.conductorName = conductorName;
	}

	public String getFirstInchargeName() {
		return firstInchargeName;
	}

	public void setFirstInchargeName(String firstInchargeName) {
		this.firstInchargeName = firstInchargeName;
	}

	public String getConductorContactNo() {
		return conductorContactNo;
	}

	public void setConductorContactNo(String conductorContactNo) {
		this.conductorContactNo = conductorContactNo;
	}

	public String getDriverNamae() {
		return driverNamae;
	}

	public void setDriverNamae(String driverNamae) {
		this.driverNamae = driverNamae;
	}

	public String getSecondInchargeName() {
		return secondInchargeName;
	}

	public void setSecondInchargeName(String secondInchargeName) {
		this.secondInchargeName = secondInchargeName;
	}

	public String getDropRoute() {
		return dropRoute;
	}

	public void setDropRoute(String dropRoute) {
		this.dropRoute = dropRoute;
	}

	public String getDropStop() {
		return dropStop;
	}

	public void setDropStop(String dropStop) {
		this.dropStop = dropStop;
	}

}
