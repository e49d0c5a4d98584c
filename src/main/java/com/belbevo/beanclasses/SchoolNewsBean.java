/*
 * Holds one news item: id, date, subject, description, and an attached file's name and path. The
 * file name and path are separate strings, so either can be set without the other. Nothing here
 * checks that they match, and unset fields stay null.
 */
package com.belbevo.beanclasses;

public class SchoolNewsBean {

	private String newsId;
	private String newsDate;
	private String newsFileName;
	private String newsFilePath;
	private String newsDescription;
	private String newsSubject;
	
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getNewsDate() {
		return newsDate;
	}
	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}
	public String getNewsFileName() {
		return newsFileName;
	}
	public void setNewsFileName(String newsFileName) {
		this.newsFileName = newsFileName;
	}
	public String getNewsFilePath() {
		return newsFilePath;
	}
	public void setNewsFilePath(String newsFilePath) {
		this.newsFilePath = newsFilePath;
	}
	public String getNewsDescription() {
		return newsDescription;
	}
	public void setNewsDescription(String newsDescription) {
		this.newsDescription = newsDescription;
	}
	public String getNewsSubject() {
		return newsSubject;
	}
	public void setNewsSubject(String newsSubject) {
		this.newsSubject = newsSubject;
	}
}
