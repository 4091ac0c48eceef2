/*
 * Implements login and logout on top of ServerClientImpl: each call fills a parameter map, adds
 * fixed device details and posts it. A successful login stores the user name and the result object
 * in preferences, and ServerClientImpl later reads the auth token from that stored result, so
 * login must succeed before any call that needs a token. One instance is shared by the whole
 * process.
 */
package com.caltania.guard.server.moduleImpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.github.fenlaza.util.PreferencesUtils;
import com.caltania.guard.server.exception.OperationFailedException;
import com.caltania.guard.server.module.IMugeServerStub;
import com.caltania.guard.server.module.IServerClient;
import com.caltania.guard.util.Constant;
import com.caltania.guard.util.MD5Util;
import com.caltania.guard.util.UrlManage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MugeServerImpl implements IMugeServerStub {
	private static MugeServerImpl impl = null;
	private IServerClient client = null;
	private Context context;

	/**
	 * The first caller's activity builds the instance; later calls return that instance and ignore
	 * their argument.
	 */
	public static MugeServerImpl getInstance(Activity context) {
		if (impl == null) {
			impl = new MugeServerImpl(context);
		}
		return impl;
	}

	private MugeServerImpl(Activity context) {
		client = new ServerClientImpl(context);
		this.context = context.getApplicationContext();
	}

	@Override
	public JSONObject login(String name, String pass, Context mContext) throws JSONException, OperationFailedException, IOException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		// The password is hashed with MD5Util before it is sent.
		map.put("pass", MD5Util.string2MD5(pass));

		addDeviceParams(map);
		JSONObject jsonResult = client.postRequest(UrlManage.LOGIN, map, false);
		// A reply without a status object throws JSONException. Only a status code of exactly "0"
		// saves anything; any other code is returned unsaved for the caller to inspect.
		JSONObject statusj = jsonResult.getJSONObject("status");
		if (statusj.optString("code").equals("0")){
			JSONObject resj = jsonResult.getJSONObject("result");
			PreferencesUtils.putString(mContext, "login_name", name);
			PreferencesUtils.putString(mContext, Constant.PROFERENCE_LOGIN_RESULT, resj.toString());
		}
		return jsonResult;
	}

	@Override
	public Boolean loginOut() throws JSONException, OperationFailedException, IOException {
		Map<String, Object> map = new HashMap<String, Object>();
		addDeviceParams(map);
		// needLogin is true, so with no stored token this throws LoginTokenErrorException before
		// any request is made; the reply body is not examined.
		client.postRequest(UrlManage.LOGIN_OUT, map,true);
		return true;
	}

	/**
	 * Adds the same device fields to every request; deviceOs and sourceCode are fixed values.
	 */
	public void addDeviceParams(Map<String, Object> map) {
		map.put("deviceOs", "androidPos");
		map.put("sourceCode", "4");
		map.put("version",  AppUtils.getVerName(context));
		map.put("versionCode", AppUtils.getVerCode(context));
		map.put("deviceVersion", Build.VERSION.RELEASE);
		map.put("deviceId", MiscUtils.getIMEI(context));
		map.put("deviceModel", Build.MODEL);
	}


}
