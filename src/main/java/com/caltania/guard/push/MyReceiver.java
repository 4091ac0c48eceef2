/*
 * Routes the push SDK's broadcasts by action. A custom message is rebroadcast to MessageReceiver
 * and, 500 ms later, plays a tone chosen by its type and vibrates. An opened notification starts
 * WebViewActivity. Connection changes and rich-push callbacks are only logged, registration and
 * received-notification actions do nothing, and any other action is logged as unhandled.
 */
package com.caltania.guard.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.caltania.guard.R;
import com.caltania.guard.util.VibratorUtil;
import com.caltania.guard.web.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            processCustomMessage(context, bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			Intent i = new Intent(context, WebViewActivity.class);
			// A receiver's context is not an activity, so Android requires the new-task flag to
			// start an activity from it.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
			
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(final Context context, Bundle bundle) {
		String extra = bundle.getString("cn.jpush.android.EXTRA");
		// The raw message and extra text are rebroadcast before the extra is parsed, so
		// MessageReceiver listeners get them even when the extra is not valid JSON.
		context.sendBroadcast(new Intent(MessageReceiver.MESSAGE_RECEIVED_ACTION)
				.putExtra(MessageReceiver.KEY_MESSAGE, bundle.getString("cn.jpush.android.MESSAGE"))
				.putExtra(MessageReceiver.KEY_EXTRAS, extra));
		try {
			// A null extra is parsed as an empty object, which gives an empty type and therefore
			// the default tone.
			JSONObject obj = new JSONObject(extra == null ? "{}" : extra);
			final String type = obj.optString("type");
			// 自定义消息不会展示在通知栏，完全要开发者写代码去处理
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadRawTone(type, context);
					VibratorUtil.Vibrate(context, 4000L);
				}
			}, 500);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the appointment sound when type is SERVICE_APPOINTMENT and the default sound for any
	 * other type, empty included; each player releases itself when playback completes.
	 */
	private void loadRawTone(String type, Context context){
		MediaPlayer mMediaPlayer;
		if (type.equals("SERVICE_APPOINTMENT")){
			mMediaPlayer = MediaPlayer.create(context, R.raw.sound_appointment);
		}else{
			mMediaPlayer = MediaPlayer.create(context, R.raw.sound);//默认语音
		}

		try
		{
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}catch (Exception e1){
			e1.printStackTrace();
		}
	}
}
