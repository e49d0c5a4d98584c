/*
 * Pairs a book type label with its id, both as unchecked strings that stay null until set.
 */
package com.belbevo.beanclasses;

public class BookTypeBean {

	private String id;
	private String bookType;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBookType() {
		return bookType;
	}
	public void setBookType(String bookType) {
		this.bookType = bookType;
	}
}
