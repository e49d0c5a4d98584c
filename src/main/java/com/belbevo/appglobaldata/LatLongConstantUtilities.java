/*
 * Holds a latitude and a longitude as fixed string constants.
 */
package com.belbevo.appglobaldata;

public class LatLongConstantUtilities {
	//Paramern to store the latLng
	
public static final String DPSALAT = "12.345678";
public static final String DPSALNG = "98.765432";


}
