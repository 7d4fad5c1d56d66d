package net.ralvarex.wall.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/** 在SharedPreferences中保存应用ID、密钥与用户标识 */
public class PrefsStore {

    private static final String NAME = "net.ralvarex.wall.sdk";

    private static SharedPreferences prefs(Context context) {
	return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void save(Context context, String key, String value) {
	prefs(context).edit().putString(key, value).commit();
    }

    public static void saveAppId(Context context, String appId) {
	save(context, "appId", appId);
    }

    public static void saveUserKey(Context context, String userKey) {
	save(context, "userKey", userKey);
    }

    public static void saveUserId(Context context, String uid) {
	save(context, "userId", uid);
    }

    public static String getAppId(Context context) {
	return prefs(context).getString("appId", null);
    }

    public static String getUserKey(Context context) {
	return prefs(context).getString("userKey", null);
    }

    /**
     * @return 用户标识，未设置时为null
     */
    public static String getUserId(Context context) {
	return prefs(context).getString("userId", null);
    }
}
