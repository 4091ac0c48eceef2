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
		activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
	}

	/** A task of the activity that logs out and keeps what it gets. */
	private ProgressAsyncTask<Boolean> logOut() {
		return new ProgressAsyncTask<Boolean>(activity) {
			@Override
			public Boolean onCall() throws Exception {
				return MugeServerImpl.getInstance(login).loginOut();
			}

			@Override
			public void onSuccess(Boolean loggedOut) {
				result = loggedOut;
			}
		};
	}

	private void run(ProgressAsyncTask<?> task) throws InterruptedException {
		task.execute();
		assertTrue(runUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED));
	}

	@Test
	public void logsOutThenAForgottenTokenOpensLogin() throws Exception {
		GuardHost.submit(login, "guard01", "guard123");
		assertTrue(runUntil(login::isFinishing));
		String token = AppUtil.getUserInfo(login).authToken;

		run(logOut());
		assertEquals(true, result);
		assertEquals(token, server.requests.get(1).get("authToken"));

		run(logOut());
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
		assertTrue(server.requests.isEmpty());
	}

	@Test
	public void otherErrorsShowTheirTextUnlessToldNot() throws Exception {
		UrlManage.LOGIN = "http://127.0.0.1:1/guard/admin/login";
		run(new ProgressAsyncTask<Object>(activity, false, false, false) {
			@Override
			public Object onCall() throws Exception {
				return MugeServerImpl.getInstance(login).login("guard01", "guard123", activity);
			}

			@Override
			public void onSuccess(Object o) {
			}
		});
		assertNull(ShadowToast.getLatestToast());

		run(new ProgressAsyncTask<Object>(activity) {
			@Override
			public Object onCall() throws Exception {
				return MugeServerImpl.getInstance(login).login("guard01", "guard123", activity);
			}

			@Override
			public void onSuccess(Object o) {
			}
		});
		assertEquals("网络读取超时", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
