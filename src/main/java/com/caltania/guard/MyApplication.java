/*
 * Starts JPush when the app process is created and polls for the push registration ID until it is
 * non-empty, keeping it in a field read through the getter.
 */
package com.caltania.guard;

import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends MultiDexApplication{

	private String registrationID;

	public String getRegistrationID() {
		return registrationID;
	}

	public void setRegistrationID(String registrationID) {
		this.registrationID = registrationID;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.init(this);
		getPushID();
	}

	/**
	 * 获取推送ID
	 */
	public void getPushID(){
		registrationID = JPushInterface.getRegistrationID(this);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("registrationID------>" + registrationID);
				// An empty ID re-runs getPushID one second later, with no limit on retries.
				if(TextUtils.isEmpty(registrationID)){
					getPushID();
				}else{
					setRegistrationID(registrationID);
				}
			}
		}, 1000);
	}

}
