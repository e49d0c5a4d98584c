/*
 * Plain holder for one circular's name, date, description and attachment path, filled by the
 * database handler and read by Circular to build list rows.
 */
package com.belbevo.beanclasses;

public class CircularBean {

	private String nameCircular;
	private String dateCircular;
	private String descriptionCircular;
	/**
	 * Circular treats a null or empty path as "no attachment"; any other value is appended to the
	 * server address to form the download link.
	 */
	private String pathCirular;
	
	public String getNameCircular() {
		return nameCircular;
	}
	public void setNameCircular(String nameCircular) {
		this.nameCircular = nameCircular;
	}
	public String getDateCircular() {
		return dateCircular;
	}
	public void setDateCircular(String dateCircular) {
		this.dateCircular = dateCircular;
	}
	public String getDescriptionCircular() {
		return descriptionCircular;
	}
	public void setDescriptionCircular(String descriptionCircular) {
		this.descriptionCircular = descriptionCircular;
	}
	public String getPathCirular() {
		return pathCirular;
	}
	public void setPathCirular(String pathCirular) {
		this.pathCirular = pathCirular;
	}
	
	
}
