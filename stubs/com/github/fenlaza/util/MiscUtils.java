package com.github.fenlaza.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the com.github.fenlaza util library, which no registry serves: the device id from
 * the TelephonyManager.
 */
public class MiscUtils {

	public static String getIMEI(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();
	}
}
