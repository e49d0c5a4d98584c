/*
 * Holds the server base address, the storage folder name and the version label shared across the
 * app.
 */
package com.belbevo.appglobaldata;

public class ServerData {

	/**
	 * Read once, when the class loads, from the serverUrl system property; the built-in address is
	 * used only when that property is unset.
	 */
	public static String serverUrl = System.getProperty("serverUrl", "http://portal.vendor.example/");
	/**
	 * Circular uses this as the name of the download folder, both on external storage and as a
	 * private app directory.
	 */
	public static String SchoolNameDir = "sample school";
	
	public static String app_version = "Ver 1.0";

	
}
