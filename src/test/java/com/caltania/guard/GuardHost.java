package com.caltania.guard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;

import com.caltania.guard.server.moduleImpl.MugeServerImpl;
import com.caltania.guard.util.UrlManage;
import com.github.fenlaza.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The app's host here: Robolectric builds MyApplication from the manifest, this starts the stub
 * app server (stubs/appserver) on a loopback port, points UrlManage's fields at it and launches
 * the launcher activity. Run alone it prints the screen's views; given -Dguard.user and
 * -Dguard.pass it logs in with them and prints what the screen shows then. The tests use it too.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardHost {

	private static AppServer server;

	/** The stub app server, started once, with UrlManage pointed at it and its request log cleared. */
	public static AppServer server() throws Exception {
		if (server == null) {
			server = new AppServer(AppServer.ACCOUNTS);
		}
		String base = server.baseUrl();
		UrlManage.HOME_URL = base + "/HOME_URL";
		UrlManage.LOGIN = base + "/guard/admin/login";
		UrlManage.LOGIN_OUT = base + "/guard/admin/logout";
		server.requests.clear();
		return server;
	}

	/** Starts the launcher activity of the manifest, in a new run of the app. */
	public static Activity launch() throws Exception {
		Field impl = MugeServerImpl.class.getDeclaredField("impl");
		impl.setAccessible(true);
		impl.set(null, null);
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Types the account into the login screen and taps 登录. */
	public static void submit(Activity login, String userName, String passWord) {
		((TextView) login.findViewById(R.id.et_userName)).setText(userName);
		((TextView) login.findViewById(R.id.et_passWord)).setText(passWord);
		login.findViewById(R.id.tv_login).performClick();
	}

	/** Runs the main looper, while background work goes on, until done holds or ten seconds pass. */
	public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}

	@Test
	public void start() throws Exception {
		server();
		Activity screen = launch();
		System.out.println("== " + screen.getLocalClassName());
		print(screen.findViewById(android.R.id.content));
		String userName = System.getProperty("guard.user");
		if (userName != null) {
			submit(screen, userName, System.getProperty("guard.pass", ""));
			runUntil(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
			System.out.println(screen.isFinishing() ? "== the login screen closed" : "== toast: " + ShadowToast.getTextOfLatestToast());
			System.out.println("login_name: " + PreferencesUtils.getString(screen, "login_name"));
		}
	}

	private static void print(View view) {
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String text = view instanceof TextView ? ": \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
