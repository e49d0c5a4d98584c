/*
 * Holds one picture inside a gallery group: its path, title and date. groupId links it to a
 * GalleryGroupImageBean with the same groupId; the link is only by equal strings, and nothing here
 * checks it.
 */
package com.belbevo.beanclasses;

public class GalleryDetailImageBean {

	private String groupId;
	private String detailImgPath;
	private String detailImgTitle;
	private String detailImgDate;
	
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getDetailImgPath() {
		return detailImgPath;
	}
	public void setDetailImgPath(String detailImgPath) {
		this.detailImgPath = detailImgPath;
	}
	public String getDetailImgTitle() {
		return detailImgTitle;
	}
	public void setDetailImgTitle(String detailImgTitle) {
		this.detailImgTitle = detailImgTitle;
	}
	public String getDetailImgDate() {
		return detailImgDate;
	}
	public void setDetailImgDate(String detailImgDate) {
		this.detailImgDate = detailImgDate;
	}
}
