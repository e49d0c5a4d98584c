/*
 * Pairs an application name with an is_hidden flag. Both are kept as strings with no parsing or
 * default, and stay null until set.
 */
package com.belbevo.beanclasses;

public class ApplicationBean {

	private String application_name;
	private String is_hidden;
	
	public String getApplication_name() {
		return application_name;
	}
	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}
	public String getIs_hidden() {
		return is_hidden;
	}
	public void setIs_hidden(String is_hidden) {
		this.is_hidden = is_hidden;
	}
}
