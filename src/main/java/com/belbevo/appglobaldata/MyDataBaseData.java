/*
 * Holds the local database name and the schema version number as constants.
 */
package com.belbevo.appglobaldata;

public class MyDataBaseData {

	public static final String DATABASE_NAME = "tsmDataBase";
	public static final int DATABASE_VERSION = 1;


}
