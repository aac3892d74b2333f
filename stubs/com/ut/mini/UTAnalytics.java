// Stand-in for the analytics SDK: it keeps what init sets and hands out a tracker that logs each hit.
package com.ut.mini;

import android.app.Application;
import android.content.Context;

import com.ut.mini.core.sign.UTBaseRequestAuthentication;

public class UTAnalytics {
	private static UTAnalytics s_instance = new UTAnalytics();
	private String mChannel = null;
	private String mAppVersion = null;

	public static UTAnalytics getInstance() {
		return s_instance;
	}

	public void turnOffCrashHandler() {
	}

	public void turnOnDebug() {
	}

	public void setContext(Context context) {
	}

	public void setAppApplicationInstance(Application application) {
	}

	public void setChannel(String channel) {
		mChannel = channel;
	}

	public void setRequestAuthentication(UTBaseRequestAuthentication authentication) {
	}

	public void setAppVersion(String appVersion) {
		mAppVersion = appVersion;
	}

	public UTTracker getDefaultTracker() {
		return new UTTracker(mChannel, mAppVersion);
	}
}
