/*
 * Turns an exception into a Chinese message for the user: an OperationFailedException keeps its
 * own message, JSON, I/O and date-parse failures get fixed texts, and anything else gets an
 * unknown-error prefix.
 */
package com.caltania.guard.util;

import com.caltania.guard.server.exception.OperationFailedException;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ExceptionUtils {

	public static String formatExceptionMessage(Exception exception) {
		if (exception instanceof OperationFailedException) {
			return exception.getMessage();
		} else if (exception instanceof JSONException) {
			return "服务器数据解析失败";
		} else if (exception instanceof IOException) {
			return "网络读取超时";
		} else if (exception instanceof ParseException) {
			return "日期格式出错";
		} else {
			return "未知错误:" + exception.getMessage();
		}
	}
	
}
