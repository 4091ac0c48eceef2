/*
 * Tests the login screen against the loopback app server and, in one test, a bare JDK HttpServer.
 * A good account shows a progress dialog, closes the screen and stores the name and a 32-character
 * token. Empty fields are caught before any request. A wrong password, an empty JSON reply and a
 * 404 leave the screen open with a toast.
 */
package com.caltania.guard;

import static com.caltania.guard.GuardHost.runUntil;
import static com.caltania.guard.GuardHost.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Build;

import appserver.AppServer;

import com.caltania.guard.server.exception.OperationFailedException;
import com.caltania.guard.server.moduleImpl.MugeServerImpl;
import com.caltania.guard.util.AppUtil;
import com.caltania.guard.util.MD5Util;
import com.caltania.guard.util.UrlManage;
import com.github.fenlaza.util.PreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private AppServer server;
	private Activity login;

	@Before
	public void setUp() throws Exception {
		server = GuardHost.server();
		login = GuardHost.launch();
	}

	@Test
	public void logsInAndCloses() throws Exception {
		submit(login, "guard01", "guard123");
		// The dialog is already up right after the click, before the looper is idled for the
		// reply.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(runUntil(login::isFinishing));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The logged form shows what the app sends: the MD5 of the password rather than the
		// password, plus fixed version and device fields.
		Map<String, String> form = server.requests.get(0);
		assertEquals("guard01", form.get("name"));
		assertEquals(MD5Util.string2MD5("guard123"), form.get("pass"));
		assertEquals("androidPos", form.get("deviceOs"));
		assertEquals("4", form.get("sourceCode"));
		assertEquals("2.3", form.get("version"));
		assertEquals("14", form.get("versionCode"));
		assertEquals(Build.VERSION.RELEASE, form.get("deviceVersion"));
		assertEquals(Build.MODEL, form.get("deviceModel"));
		assertTrue(form.containsKey("deviceId"));

		assertEquals("guard01", PreferencesUtils.getString(login, "login_name"));
		assertEquals("guard01", AppUtil.getUserInfo(login).account);
		// The loopback server's tokens are a UUID with its hyphens removed, so 32 hex characters.
		assertEquals(32, AppUtil.getUserInfo(login).authToken.length());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordKeepTheScreen() throws Exception {
		submit(login, "", "guard123");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		submit(login, "guard01", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Both empty-field checks happen on the screen itself, so nothing reached the server.
		assertTrue(server.requests.isEmpty());

		submit(login, "guard01", "wrong");
		// Waiting for a toast would end at once because the empty-field toasts already exist, so
		// this waits for the dialog to close instead.
		assertTrue(runUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(PreferencesUtils.getString(login, "login_result"));
	}

	@Test
	public void aReplyWithNoStatusOrAnotherCodeIsReportedAsAFailure() throws Exception {
		// Port 0 takes any free port; only /empty has a handler, so other paths get the JDK
		// server's 404.
		HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		bare.createContext("/empty", exchange -> {
			// A 200 whose body is just {} has no status object, which the app reports with the
			// parse-failure text.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		bare.start();
		String base = "http://127.0.0.1:" + bare.getAddress().getPort();
		try {
			UrlManage.LOGIN = base + "/empty";
			submit(login, "guard01", "guard123");
			assertTrue(runUntil(() -> ShadowToast.getLatestToast() != null));
			assertEquals("服务器数据解析失败", ShadowToast.getTextOfLatestToast());

			UrlManage.LOGIN = base + "/missing";
			submit(login, "guard01", "guard123");
			// One toast already exists, so waiting for the count to reach 2 picks out the one from
			// this request.
			assertTrue(runUntil(() -> ShadowToast.shownToastCount() == 2));
			assertEquals("服务器请求失败：404", ShadowToast.getTextOfLatestToast());
			assertFalse(login.isFinishing());

			// A stored token gets loginOut past its local check, so the failure comes from the 404
			// reply.
			PreferencesUtils.putString(login, "login_result", "{\"authToken\":\"t1\"}");
			UrlManage.LOGIN_OUT = base + "/missing";
			// Called directly rather than in a task, loginOut throws, and the catch below checks
			// the message.
			MugeServerImpl.getInstance(login).loginOut();
			fail();
		} catch (OperationFailedException e) {
			assertEquals("服务器请求失败：404", e.getMessage());
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			bare.stop(0);
		}
	}
}
