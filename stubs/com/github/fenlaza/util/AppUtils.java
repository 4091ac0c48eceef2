package com.github.fenlaza.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the com.github.fenlaza util library, which no registry serves: the app's version
 * name and code from the PackageManager.
 */
public class AppUtils {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getVerName(Context context) {
		return packageInfo(context).versionName;
	}

	public static int getVerCode(Context context) {
		return packageInfo(context).versionCode;
	}
}
