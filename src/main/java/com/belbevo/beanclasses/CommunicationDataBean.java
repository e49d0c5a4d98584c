/*
 * Holds one message: sender name, subject, text, an image path and two separate date strings, date
 * and creationDate. The fields are independent, so setting one never fills or checks another.
 * CommunicationOutboxDataBean reuses this exact shape for sent messages.
 */
package com.belbevo.beanclasses;

public class CommunicationDataBean {

	private String empName;
	private String date;
	private String creationDate;
	private String message;
	private String subject;
	private String imagePath;
	
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
