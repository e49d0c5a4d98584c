/*
 * Holds one remark: its text, date, type, category and who created it. The fields are plain
 * strings with no validation, and remarkType and category are separate values, so neither is
 * derived from the other.
 */
package com.belbevo.beanclasses;

public class RemarksBean {

	private String remarks;
	private String remarksDate;
	private String remarkType;
	private String createdby;
	private String category;
	
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getRemarksDate() {
		return remarksDate;
	}
	public void setRemarksDate(String remarksDate) {
		this.remarksDate = remarksDate;
	}
	public String getRemarkType() {
		return remarkType;
	}
	public void setRemarkType(String remarkType) {
		this.remarkType = remarkType;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
}
