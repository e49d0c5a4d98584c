/*
 * Holds one achievement as plain strings. Achievements builds its group header from the name and
 * image, turning a null image into an empty string. It builds the child rows from the description,
 * level and date, so a null level or date is shown as the text "null".
 */
package com.belbevo.beanclasses;

public class AchievementBean {

	private String achievementDate;
	private String achievementLevel;
	private String achievementDescription;
	private String achievementName;
	/**
	 * May be null; the reader substitutes an empty string.
	 */
	private String achievementImage;
	
	public String getAchievementDate() {
		return achievementDate;
	}
	public void setAchievementDate(String achievementDate) {
		this.achievementDate = achievementDate;
	}
	public String getAchievementLevel() {
		return achievementLevel;
	}
	public void setAchievementLevel(String achievementLevel) {
		this.achievementLevel = achievementLevel;
	}
	public String getAchievementDescription() {
		return achievementDescription;
	}
	public void setAchievementDescription(String achievementDescription) {
		this.achievementDescription = achievementDescription;
	}
	public String getAchievementName() {
		return achievementName;
	}
	public void setAchievementName(String achievementName) {
		this.achievementName = achievementName;
	}
	public String getAchievementImage() {
		return achievementImage;
	}
	public void setAchievementImage(String achievementImage) {
		this.achievementImage = achievementImage;
	}
}
