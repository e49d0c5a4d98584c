/*
 * Keeps the school's web addresses as static strings; they are not final, so any code can reassign
 * them.
 */
package com.belbevo.appglobaldata;

public class SchoolURL {

	public static String SCHOOL_URL = "http://www.school.example/";
	public static String SCHOOL_URL_ABOUT_US = "http://www.school.example/about_us.php";
	public static String FACEBOOK_SCHOOL_URL = "https://www.facebook.com/sampleschool/";
	
	
	
}
