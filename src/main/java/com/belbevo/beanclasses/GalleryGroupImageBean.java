/*
 * Holds one gallery group: its name, its cover image path, and the groupId that detail images
 * carry to show they belong to it.
 */
package com.belbevo.beanclasses;

public class GalleryGroupImageBean {

	private String groupName;
	private String groupImgPath;
	private String groupId;
	
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getGroupImgPath() {
		return groupImgPath;
	}
	public void setGroupImgPath(String groupImgPath) {
		this.groupImgPath = groupImgPath;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
