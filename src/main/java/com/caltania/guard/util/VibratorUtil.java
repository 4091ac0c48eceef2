package com.caltania.guard.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

	/**
	 * @param context 
	 * 				传入上下文
	 * @param milliseconds
	 * 				震动持续时间
	 */
	public static void Vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Requires the VIBRATE permission.
		vibrator.vibrate(milliseconds);
	}
	
	/**
	 * @param context 
	 * 				传入上下文
	 * @param pattern 
	 * 				震动的模式，奇数为等待时间，偶数为震动时间。（自定义震动模式） long [] pattern = {100, 400, 100, 400};
	 * @param isRepeat
	 * 				是否反复震动，如果是true，反复震动，如果是false，只震动一次
	 */
	public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Even indices are pauses and odd indices are vibrations, starting with a pause. Repeat
		// index 1 loops from pattern[1], so the first pause is not repeated. A repeating pattern
		// runs until the Vibrator is cancelled.
		vibrator.vibrate(pattern, isRepeat ? 1 : -1);
	}
}
