/*
 * Produces a lowercase hex MD5 digest of a string, and a reversible per-character XOR transform.
 */
package com.caltania.guard.util;

import java.security.MessageDigest;

public class MD5Util {

	public static String string2MD5(String s) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		char[] charArray = s.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		for (int i = 0; i < charArray.length; i++) {
			// Each char keeps only its low 8 bits, so characters above U+00FF are hashed in
			// truncated form.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] digestArray = messageDigest.digest(byteArray);
		StringBuffer sBuffr = new StringBuffer();
		for (int i = 0; i < digestArray.length; i++) {
			int b = digestArray[i] & 0xff;
			// Pads single-digit bytes, e.g. 0x0a becomes "0a", so the 16 digest bytes always give
			// 32 characters.
			if (b < 0x10) {
				sBuffr.append("0");
			}
			sBuffr.append(Integer.toHexString(b));
		}
		return sBuffr.toString();
	}

	public static  String convertMD5(String input) {

		char[] a = input.toCharArray();
		for (int i = 0; i < a.length; i++) {
			// XOR with 't' is its own inverse, so applying convertMD5 twice returns the input.
			a[i] = (char) (a[i] ^ 't');
		}
		return new String(a);
	}

}
