// Stand-in for the analytics SDK's string helper that UTMCKeyArraySorter calls.
package com.ut.mini.utils;

public class UTMCStringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
