/*
 * Holds one assignment: its name, subject, assignment type, description, the date it was given,
 * its deadline and a file path. Every field is a plain string that stays null until set. Dates are
 * not parsed or compared, so checking the deadline against the date is left to the caller.
 */
package com.belbevo.beanclasses;

public class HomeWorkBean {

	private String name;
	private String subjectName;
	private String date;
	private String deadline;
	private String description;
	private String assignmentType;
	private String path;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getDeadline() {
		return deadline;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getAssignmentType() {
		return assignmentType;
	}
	public void setAssignmentType(String assignmentType) {
		this.assignmentType = assignmentType;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
