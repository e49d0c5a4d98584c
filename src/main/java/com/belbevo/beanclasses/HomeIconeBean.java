/*
 * Describes one home screen icon by key, name and iconevisibility. The visibility is a string
 * stored as given, so any mapping to shown or hidden happens in the reader.
 */
package com.belbevo.beanclasses;

public class HomeIconeBean {

	private String iconeKey;
	private String iconeName;
	private String iconevisibility;
	
	public String getIconeKey() {
		return iconeKey;
	}
	public void setIconeKey(String iconeKey) {
		this.iconeKey = iconeKey;
	}
	public String getIconeName() {
		return iconeName;
	}
	public void setIconeName(String iconeName) {
		this.iconeName = iconeName;
	}
	public String getIconevisibility() {
		return iconevisibility;
	}
	public void setIconevisibility(String iconevisibility) {
		this.iconevisibility = iconevisibility;
	}
}
