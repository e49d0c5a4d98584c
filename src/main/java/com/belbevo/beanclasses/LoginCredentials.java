/*
 * Keeps one set of login and device values in static fields, so every caller in the process reads
 * and writes the same copy.
 */
package com.belbevo.beanclasses;

public class LoginCredentials {

	public static String getManufacturerName() {
		return manufacturerName;
	}

	public static void setManufacturerName(String manufacturerName) {
		LoginCredentials.manufacturerName = manufacturerName;
	}

	public static String getDevRegId() {
		return devRegId;
	}

	public static void setDevRegId(String devRegId) {
		LoginCredentials.devRegId = devRegId;
	}

	/**
	 * All four start as null and stay null until their setters run; nothing here clears them
	 * afterwards.
	 */
	private static String manufacturerName;
	private static String devRegId;
	private static String uName;
	private static String uPass;

	public static String getuName() {
		return uName;
	}

	public static void setuName(String uName) {
		LoginCredentials.uName = uName;
	}

	public static String getuPass() {
		return uPass;
	}

	public static void setuPass(String uPass) {
		LoginCredentials.uPass = uPass;
	}
}
