package com.github.fenlaza.util;

/**
 * Stand-in for the com.github.fenlaza util library, which no registry serves.
 */
public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
