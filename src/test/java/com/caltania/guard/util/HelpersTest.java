/*
 * Tests the util helpers and MyHttpClient.sendGet. The helpers covered are trimming numbers,
 * network type, parsing the stored login, intent lookup, MD5, vibration and exception texts.
 * Network cases give the shadow ConnectivityManager a made-up active NetworkInfo. sendGet runs
 * against a local JDK HttpServer.
 */
package com.caltania.guard.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;

import com.caltania.guard.LoginActivity;
import com.caltania.guard.server.exception.OperationFailedException;
import com.caltania.guard.server.moduleImpl.MyHttpClient;
import com.github.fenlaza.util.PreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private int netType(int type, String extraInfo) {
		// A connected NetworkInfo with subtype 0; only the type and extraInfo change between
		// cases.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(info).setExtraInfo(extraInfo);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
		return AppUtil.GetNetype(app);
	}

	@Test
	public void appUtilRules() {
		// Trailing zeros go and then a trailing dot: 12.500 gives 12.5 and 3.00 gives 3, while
		// 100, which has no dot, keeps its zeros.
		assertEquals("12.5", AppUtil.subZeroAndDot("12.500"));
		assertEquals("3", AppUtil.subZeroAndDot("3.00"));
		assertEquals("100", AppUtil.subZeroAndDot("100"));

		// Wi-Fi gives 1; mobile gives 3 for CMNET and 2 for 3gnet or a null extraInfo; no active
		// network gives -1.
		assertEquals(1, netType(ConnectivityManager.TYPE_WIFI, null));
		assertEquals(2, netType(ConnectivityManager.TYPE_MOBILE, "3gnet"));
		assertEquals(3, netType(ConnectivityManager.TYPE_MOBILE, "CMNET"));
		assertEquals(2, netType(ConnectivityManager.TYPE_MOBILE, null));
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals(-1, AppUtil.GetNetype(app));

		// With no stored login, or text that isn't JSON, getUserInfo gives null; a JSON object
		// with authToken fills that field.
		assertNull(AppUtil.getUserInfo(app));
		PreferencesUtils.putString(app, Constant.PROFERENCE_LOGIN_RESULT, "not json");
		assertNull(AppUtil.getUserInfo(app));
		PreferencesUtils.putString(app, Constant.PROFERENCE_LOGIN_RESULT, "{\"authToken\":\"t1\"}");
		assertEquals("t1", AppUtil.getUserInfo(app).authToken);

		assertTrue(AppUtil.isIntentExisting(new Intent(app, LoginActivity.class), app));
		// An action no activity answers is reported as not existing.
		assertFalse(AppUtil.isIntentExisting(new Intent("com.caltania.guard.NOTHING"), app));
	}

	@Test
	public void md5VibrationAndErrorTexts() {
		// The MD5 of abc as 32 lowercase hex digits.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.string2MD5("abc"));
		// convertMD5 undoes itself: applying it twice gives back the input.
		assertEquals("guard", MD5Util.convertMD5(MD5Util.convertMD5("guard")));

		long[] pattern = {100, 400, 100, 400};
		VibratorUtil.Vibrate(app, pattern, true);
		// true makes the vibrator repeat from index 1 of the pattern; false passes -1, so it plays
		// once.
		assertEquals(1, shadowOf(app.getSystemService(Vibrator.class)).getRepeat());
		VibratorUtil.Vibrate(app, pattern, false);
		assertEquals(-1, shadowOf(app.getSystemService(Vibrator.class)).getRepeat());
		assertTrue(Arrays.equals(pattern, shadowOf(app.getSystemService(Vibrator.class)).getPattern()));

		// JSON, I/O and operation failures each map to their own text; any other exception gets a
		// prefix followed by its message.
		assertEquals("服务器数据解析失败", ExceptionUtils.formatExceptionMessage(new JSONException("x")));
		assertEquals("网络读取超时", ExceptionUtils.formatExceptionMessage(new IOException("x")));
		assertEquals("x", ExceptionUtils.formatExceptionMessage(new OperationFailedException("x")));
		assertEquals("未知错误:x", ExceptionUtils.formatExceptionMessage(new IllegalStateException("x")));
	}

	@Test
	public void sendGetJoinsTheLinesOfA200Only() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "first\nsecond\n".getBytes(StandardCharsets.UTF_8);
			// Only /ok answers 200; other paths get 404 with the same body, so the empty result
			// below shows sendGet keeps the body of a 200 alone.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// Both lines come back joined, with their newlines dropped.
			assertEquals("firstsecond", MyHttpClient.sendGet(base + "/ok"));
			assertEquals("", MyHttpClient.sendGet(base + "/missing"));
		} finally {
			server.stop(0);
		}
		// Once the server is stopped the connection fails, and sendGet gives an empty string
		// rather than throwing.
		assertEquals("", MyHttpClient.sendGet(base + "/ok"));
	}
}
