/*
 * Holds the user record from a successful login and builds it from that JSON object;
 * ServerClientImpl parses the saved login result with it to get the auth token for later requests.
 */
package com.caltania.guard.entity;

import org.json.JSONObject;

public class LoginBackUserInfo {
    public String id;
    public String name;
    public String shopId;
    public String shopName;
    public String account;
    public String password;
    public String pushId;
    public String brandName;
    public String role;
    public String authToken;
    public long createTime;
    public long updateTime;

    /**
     * Uses the opt getters, so a missing key gives an empty string for each text field and 0 for
     * the two time fields rather than throwing; json itself must not be null.
     */
    public static LoginBackUserInfo parseJson(JSONObject json) {
        LoginBackUserInfo mUserInfo = new LoginBackUserInfo();
        mUserInfo.id = json.optString("id");
        mUserInfo.account = json.optString("account");
        mUserInfo.password = json.optString("password");
        mUserInfo.shopId = json.optString("shopId");
        mUserInfo.shopName = json.optString("shopName");
        mUserInfo.brandName = json.optString("brandName");
        mUserInfo.name = json.optString("name");
        mUserInfo.role = json.optString("role");
        mUserInfo.pushId = json.optString("pushId");
        mUserInfo.authToken = json.optString("authToken");
        mUserInfo.createTime = json.optLong("createTime");
        mUserInfo.updateTime = json.optLong("updateTime");
        return mUserInfo;
    }

}
