/*
 * Holds one book's name and its issue, due and return dates. All dates are plain strings, so
 * nothing here parses, orders or compares them, and an unset date stays null.
 */
package com.belbevo.beanclasses;

public class BookTypeDataRemaining {

	private String bookname;
	private String dueDate;
	private String issueDate;
	private String returnDate;
	
	public String getBookname() {
		return bookname;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	public String getDueDate() {
		return dueDate;
	}
	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	public String getReturnDate() {
		return returnDate;
	}
	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}
}
