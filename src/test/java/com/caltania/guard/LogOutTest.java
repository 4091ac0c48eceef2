/*
 * Tests logging out against the loopback app server. setUp starts the launcher screen, used for
 * logging in, and a WebViewActivity that hosts ProgressAsyncTasks. The tests check that a logout
 * sends the stored token, and that a second logout with the forgotten token clears the stored
 * login and opens LoginActivity. They also check that a logout with nothing stored fails before
 * any request, and how the task's toast flag acts on other errors.
 */
package com.caltania.guard;

import static com.caltania.guard.GuardHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;

import appserver.AppServer;

import com.caltania.guard.server.exception.LoginTokenErrorException;
import com.caltania.guard.server.moduleImpl.MugeServerImpl;
import com.caltania.guard.util.AppUtil;
import com.caltania.guard.util.ProgressAsyncTask;
import com.caltania.guard.util.UrlManage;
import com.caltania.guard.web.WebViewActivity;
import com.github.fenlaza.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

	private AppServer server;
	private Activity login;
	private Activity activity;
	private Object result;

	@Before
	public void setUp() throws Exception {
		server = GuardHost.server();
		login = GuardHost.launch();
		// A separate activity hosts the tasks, so a LoginActivity it starts shows up on this
		// activity's shadow.
		activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
	}

	/** Runs call as a ProgressAsyncTask of the activity, keeping what it gets, until it is done. */
	private void run(boolean showToast, Callable<Object> call) throws InterruptedException {
		// Only the third constructor argument changes between runs;
		// otherErrorsShowTheirTextUnlessToldNot shows it decides whether a failure's text becomes
		// a toast.
		ProgressAsyncTask<Object> task = new ProgressAsyncTask<Object>(activity, true, showToast, true) {
			@Override
			public Object onCall() throws Exception {
				return call.call();
			}

			@Override
			public void onSuccess(Object value) {
				result = value;
			}
		};
		task.execute();
		// runUntil idles the main looper so the task's result and onSuccess get delivered; the
		// assertion fails if ten seconds pass first.
		assertTrue(runUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED));
	}

	@Test
	public void logsOutThenAForgottenTokenOpensLogin() throws Exception {
		GuardHost.submit(login, "guard01", "guard123");
		assertTrue(runUntil(login::isFinishing));
		String token = AppUtil.getUserInfo(login).authToken;

		run(true, () -> MugeServerImpl.getInstance(login).loginOut());
		assertEquals(true, result);
		// Request 0 is the login form and request 1 is this logout's form, which must carry the
		// token saved at login.
		assertEquals(token, server.requests.get(1).get("authToken"));

		// The server dropped the token at the first logout, so this call is refused; the asserts
		// show the stored login is cleared, LoginActivity is started and a toast appears.
		run(true, () -> MugeServerImpl.getInstance(login).loginOut());
		assertNull(PreferencesUtils.getString(login, "login_result"));
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("您的账户已被冻结！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noStoredLoginFailsBeforeAnyRequest() throws Exception {
		try {
			MugeServerImpl.getInstance(login).loginOut();
			fail();
		} catch (LoginTokenErrorException e) {
			assertEquals("请先登录账号", e.getMessage());
		}
		// The missing login is caught locally, so the server's log stays empty.
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void otherErrorsShowTheirTextUnlessToldNot() throws Exception {
		// Nothing should listen on port 1, so login fails with an I/O error, which HelpersTest
		// shows formatExceptionMessage turns into the text checked below.
		UrlManage.LOGIN = "http://127.0.0.1:1/guard/admin/login";
		run(false, () -> MugeServerImpl.getInstance(login).login("guard01", "guard123", activity));
		assertNull(ShadowToast.getLatestToast());
		run(true, () -> MugeServerImpl.getInstance(login).login("guard01", "guard123", activity));
		assertEquals("网络读取超时", ShadowToast.getTextOfLatestToast());
		// Unlike a refused token, this failure starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
