package net.ralvarex.wall.sdk.core;

import android.content.Context;

/** 保存SDK使用的Context */
public class SessionManager {

    private static SessionManager instance = null;

    private Context context = null;

    /** 获取单例 */
    public static synchronized SessionManager getInstance() {
	if (instance == null) {
	    instance = new SessionManager();
	}
	return instance;
    }

    /** 设置Context */
    public void setContext(Context context) {
	this.context = context;
    }

    /** 获取Context，未初始化时为null */
    public Context getContext() {
	return context;
    }
}
