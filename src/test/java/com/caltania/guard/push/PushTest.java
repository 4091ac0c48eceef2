/*
 * Tests push handling by sending the broadcasts JPush delivers to this app and then idling the
 * main looper. Start-up yields a registration id. Custom messages play a sound chosen by the type
 * in their extra JSON, vibrate, and reach a listener registered with PushTools. An opened
 * notification starts WebViewActivity on the web home page.
 */
package com.caltania.guard.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.caltania.guard.MyApplication;
import com.caltania.guard.R;
import com.caltania.guard.util.UrlManage;
import com.caltania.guard.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Sends a broadcast as the push service does and runs what it schedules. */
	private void push(String action, String message, String extra) {
		// The action is the JPush prefix plus the event name and the category is the app's
		// package; the message and extra JSON travel in the MESSAGE and EXTRA extras.
		app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).addCategory("com.caltania.guard")
				.putExtra("cn.jpush.android.MESSAGE", message).putExtra("cn.jpush.android.EXTRA", extra));
		// Half a second of looper time lets the receiver run along with anything it posts with a
		// short delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void startUpRegistersForPush() {
		// A second of looper time lets work that the application posts at start-up finish before
		// the id is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String id = ((MyApplication) app).getRegistrationID();
		assertFalse(TextUtils.isEmpty(id));
		assertEquals(JPushInterface.getRegistrationID(app), id);
	}

	@Test
	public void customMessagesRingByTypeVibrateAndReachTheListener() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Each data source gets empty media info so the shadow players can start, and each new
		// player's shadow is kept in creation order.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		List<String> received = new ArrayList<>();
		PushTools.getinstance().registerMessageReceiver(app, (message, extras) -> received.add(message + " " + extras));

		String appointment = "{\"type\":\"SERVICE_APPOINTMENT\",\"extra\":\"7\"}";
		push("MESSAGE_RECEIVED", "booked", appointment);
		// The SERVICE_APPOINTMENT type picks its own sound; the ORDER message below gets the
		// default sound.
		assertEquals(R.raw.sound_appointment, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// The shadow vibrator saw a 4000 ms vibration for this message.
		assertEquals(4000L, ((ShadowVibrator) shadowOf(app.getSystemService(android.os.Vibrator.class))).getMilliseconds());
		assertEquals("booked " + appointment, received.get(0));

		push("MESSAGE_RECEIVED", "hello", "{\"type\":\"ORDER\"}");
		assertEquals(R.raw.sound, players.get(1).getSourceResId());

		// An extra that isn't JSON plays no sound but still reaches the listener, so players stays
		// at 2 while received grows to 3.
		push("MESSAGE_RECEIVED", "plain", "not json");
		assertEquals(2, players.size());
		assertEquals(3, received.size());

		// A null extra, unlike text that isn't JSON, plays the default sound.
		push("MESSAGE_RECEIVED", "bare", null);
		assertEquals(R.raw.sound, players.get(2).getSourceResId());
		assertEquals(4, received.size());

		PushTools.getinstance().unregisterReceiver(app);
		// After unregisterReceiver the listener gets nothing more, so received stays at 4.
		push("MESSAGE_RECEIVED", "late", "not json");
		assertEquals(4, received.size());
	}

	@Test
	public void anOpenedNotificationShowsTheWebHomePage() {
		push("NOTIFICATION_OPENED", null, null);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		// The activity is started from the application context, which Android only allows with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
		// Building the activity from the started intent shows it loads HOME_URL.
		assertEquals(UrlManage.HOME_URL, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
