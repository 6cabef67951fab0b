/*
 * Sends the user to the login screen when the given device id differs from G.getAppIMEIId(), after
 * calling S.remove with T.LOGINID.
 */
package com.jalvarex.fc.fanchuang.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jalvarex.fc.fanchuang.global.G;
import com.jalvarex.fc.fanchuang.global.S;
import com.jalvarex.fc.fanchuang.global.T;
import com.jalvarex.fc.fanchuang.utility.JumpAction;
import com.jalvarex.fc.fanchuang.utility.JumpActivity;

public class LogOutAppUtil {
	private static Context mContext;

	public LogOutAppUtil(Context context) {
		mContext = context;
	}

	public static void logoutApp(String deviceId) {
		if(!TextUtils.equals(G.getAppIMEIId(),deviceId )){
			S.remove(T.LOGINID);
			// mContext comes from the constructor and is cast to Activity, so an instance must
			// first have been built with an Activity.
			JumpActivity.jump((Activity) mContext, JumpAction.JUMP_LOGINACTIVITY);
		}
	}

}
