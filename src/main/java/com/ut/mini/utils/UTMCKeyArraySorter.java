/*
 * Sorts string arrays in place through a lazily created shared instance, in ascending or
 * descending natural order. Strings that UTMCStringUtils.isEmpty reports as empty are placed first
 * when ascending and last when descending.
 */
package com.ut.mini.utils;

import java.util.Arrays;
import java.util.Comparator;

public class UTMCKeyArraySorter {
	private DescComparator mDESCComparator = null;
	private AscComparator mASCComparator = null;
	private static UTMCKeyArraySorter s_instance = null;


	private UTMCKeyArraySorter() {
		mASCComparator = new AscComparator();
		mDESCComparator = new DescComparator();

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized UTMCKeyArraySorter getInstance() {
		if (null == s_instance) {
			s_instance = new UTMCKeyArraySorter();
		}

		return s_instance;
	}


	/**
	 * Returns the same array after sorting it, or null for a null or zero-length array.
	 */
	public String[] sortResourcesList(String[] aResourceArray, boolean isASC) {
		String[] ret = null;

		Comparator<String> currComparator = isASC ? mASCComparator :
			mDESCComparator;
			if(null != currComparator && null != aResourceArray  && aResourceArray.length > 0) {
				Arrays.sort(aResourceArray, currComparator);
				ret = aResourceArray;
			}
			return ret;
	}




	private class AscComparator implements Comparator<String> {
		@Override
		public int compare(String lhs, String rhs) {
			if(UTMCStringUtils.isEmpty(lhs)
					|| UTMCStringUtils.isEmpty(rhs)) {
				// With lhs empty and rhs "a", Boolean.compare(false, true) gives -1, so the empty
				// value sorts first; two empties compare equal.
				return Boolean.compare(UTMCStringUtils.isEmpty(rhs), UTMCStringUtils.isEmpty(lhs));
			} else {
				return  lhs.compareTo(rhs);
			}
		}
	}

	private class DescComparator implements Comparator<String> {
		@Override
		public int compare(String lhs, String rhs) {
			if(UTMCStringUtils.isEmpty(lhs)
					|| UTMCStringUtils.isEmpty(rhs)) {
				// The arguments are swapped relative to the ascending case: lhs empty and rhs "a"
				// gives Boolean.compare(true, false) = 1, moving the empty value last.
				return Boolean.compare(UTMCStringUtils.isEmpty(lhs), UTMCStringUtils.isEmpty(rhs));
			} else {
				return -1 * lhs.compareTo(rhs);
			}
		}
	}

}
