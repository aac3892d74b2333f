// Stand-in for the analytics SDK's tracker: it uploads nothing and writes each hit it is sent to the log.
package com.ut.mini;

import android.util.Log;

import java.util.Map;

public class UTTracker {
	private String mChannel = null;
	private String mAppVersion = null;

	UTTracker(String channel, String appVersion) {
		mChannel = channel;
		mAppVersion = appVersion;
	}

	public void send(Map<String, String> hit) {
		Log.i("UTTracker", "hit " + hit + " channel=" + mChannel + " appVersion=" + mAppVersion);
	}
}
