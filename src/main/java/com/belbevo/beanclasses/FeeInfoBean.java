/*
 * Holds one fee component's name, the amount payable for it, the running paid and payable totals,
 * and an update stamp. Amounts are strings, so no arithmetic happens here. The totals are stored
 * as given rather than derived from the per-component amount.
 */
package com.belbevo.beanclasses;

public class FeeInfoBean {

	private String payableAmount;
	private String totalPaidAmount;
	private String totalPayableAmount;
	private String updatedOn;
	private String componentName;
	
	public String getPayableAmount() {
		return payableAmount;
	}
	public void setPayableAmount(String payableAmount) {
		this.payableAmount = payableAmount;
	}
	public String getTotalPaidAmount() {
		return totalPaidAmount;
	}
	public void setTotalPaidAmount(String totalPaidAmount) {
		this.totalPaidAmount = totalPaidAmount;
	}
	public String getTotalPayableAmount() {
		return totalPayableAmount;
	}
	public void setTotalPayableAmount(String totalPayableAmount) {
		this.totalPayableAmount = totalPayableAmount;
	}
	public String getUpdatedOn() {
		return updatedOn;
	}
	public void setUpdatedOn(String updatedOn) {
		this.updatedOn = updatedOn;
	}
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
}
