/*
 * Sends POST requests with OkHttpUtils and returns the reply parsed as JSON. Before each call it
 * reads the auth token from the login result saved in preferences, adds it as a parameter and a
 * header, and picks a JSON or form body. A 200 reply is parsed. A 403 clears the saved result and
 * throws LoginTokenErrorException, so later calls that need login fail at once until login runs
 * again.
 */
package com.caltania.guard.server.moduleImpl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.github.fenlaza.util.PreferencesUtils;
import com.github.fenlaza.util.StringUtils;
import com.caltania.guard.MyApplication;
import com.caltania.guard.entity.LoginBackUserInfo;
import com.caltania.guard.server.exception.LoginTokenErrorException;
import com.caltania.guard.server.exception.OperationFailedException;
import com.caltania.guard.server.module.IServerClient;
import com.caltania.guard.util.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerClientImpl implements IServerClient {

	private static final String TAG = "Muge";

	private MyApplication application;

	public ServerClientImpl(Activity context) {
		application = (MyApplication) context.getApplication();
	}

	@Override
	public JSONObject postRequest(String url, Map<String, Object> params, boolean needLogin) throws IOException, JSONException, OperationFailedException {
		String token = null;
		// When no login result is stored, token stays null.
		String result = PreferencesUtils.getString(application.getApplicationContext(), Constant.PROFERENCE_LOGIN_RESULT);
		if (!TextUtils.isEmpty(result)) {
			JSONObject resultJObject = new JSONObject(result);
			LoginBackUserInfo userInfo = LoginBackUserInfo.parseJson(resultJObject);
			if (userInfo != null){
				token = userInfo.authToken;
			}
		}
		// Requests that need login fail here, before any network call, when no token is stored.
		if(needLogin && StringUtils.isEmpty(token)){
			throw new LoginTokenErrorException("请先登录账号");
		}

		// The token is added to the parameters even when it is null; in a form body that null
		// becomes an empty string.
		params.put("authToken", token);

		Response response;

		// A jsonRequest key with any value switches to sending the whole map, that key included,
		// as one JSON string body.
		if (params.containsKey("jsonRequest")) {
			JSONObject json = new JSONObject(params);
			PostStringBuilder builder = OkHttpUtils.postString().content(json.toString()).url(url);

			if(token != null)
				builder.addHeader("authToken", token);

			// execute() blocks the calling thread until the reply arrives.
			response = builder.build().execute();
		} else {
			PostFormBuilder builder = OkHttpUtils.post().url(url);
			if(token != null)
				builder.addHeader("authToken", token);

			if (params != null) {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					String key = entry.getKey();
					// Values are sent through toString(); null values become empty strings, and
					// entries with an empty key are skipped.
					String val = entry.getValue() == null ? "" : entry.getValue().toString();
					if (!StringUtils.isEmpty(key)) {
						builder.addParams(key, val);
					}
				}
			}
			response = builder.build().execute();

		}
		// The body is read once here, whatever the status, and is used only for a 200 reply.
		String responseString = response.body().string();
		if (response.code() == 200) {//returned fine

			Log.d(TAG, "response-->(url:" + url + "):" + responseString);
			return new JSONObject(responseString);
		}else if(response.code() == 403){//登陆信息过期
			PreferencesUtils.putString(application.getApplicationContext(), Constant.PROFERENCE_LOGIN_RESULT, null);
			throw new LoginTokenErrorException("登陆失效，请重新登录");
		}
		// Any other status becomes an OperationFailedException whose message includes the code,
		// with code and flag left at their defaults.
		throw new OperationFailedException("服务器请求失败：" + response.code());
	}

}
