/*
 * Static helpers for Android screens: starting activities with optional extras, rebuilding the
 * saved login user from preferences, classifying the active network, trimming decimal strings and
 * checking that an intent can be handled.
 */
package com.caltania.guard.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.github.fenlaza.util.PreferencesUtils;
import com.caltania.guard.entity.LoginBackUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AppUtil {

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static LoginBackUserInfo getUserInfo(Context context) {
        String loginRet = PreferencesUtils.getString(context, Constant.PROFERENCE_LOGIN_RESULT);
        // An absent or empty entry, or one that is not valid JSON, makes this return null, so
        // callers must null-check.
        if (!TextUtils.isEmpty(loginRet)) {
            try {
                return LoginBackUserInfo.parseJson(new JSONObject(loginRet));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static int GetNetype(Context context) {
        // Codes: -1 when there is no active network or it is neither mobile nor Wi-Fi, 1 for
        // Wi-Fi, 2 for mobile, 3 for mobile whose extra info equals cmnet ignoring case.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    public static String subZeroAndDot(String s) {
        // Only strings with a dot after the first character are trimmed: "12.500" becomes "12.5",
        // "3.000" becomes "3." then "3", while "100" and ".50" come back unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    public static boolean isIntentExisting(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        List resolves = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches under MATCH_DEFAULT_ONLY.
        return resolves.size() > 0;
    }
}
