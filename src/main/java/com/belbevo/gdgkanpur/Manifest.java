/*
 * Exposes one constant, Manifest.permission.C2D_MESSAGE, through nested classes so code can refer
 * to the GCM receive permission name as a compile-time string.
 */
package com.belbevo.gdgkanpur;

/**
 * Holds the permission constant used for GCM messages.
 */
public final class Manifest {
	
	public static final class permission {
		
		/**
		 * Permission name for receiving C2D messages; must match the one
		 * declared in the application manifest.
		 */
		public static final String C2D_MESSAGE = "com.belbevo.theschoolmanager.permission.C2D_MESSAGE";
	}
}
