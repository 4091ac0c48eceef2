package com.github.fenlaza.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the com.github.fenlaza util library, which no registry serves: shows a short Toast.
 */
public class ToastUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
