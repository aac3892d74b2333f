// Stand-in for the analytics SDK's request signing: the stand-in uploads nothing, so it signs nothing.
package com.ut.mini.core.sign;

public class UTBaseRequestAuthentication {

	public UTBaseRequestAuthentication(String appKey, String appSecret) {
	}
}
