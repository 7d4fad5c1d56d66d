/*
 * Public-field data holder for one sign-in app: icon, title, text, points and adId. getAdId is
 * final, so subclasses cannot override it.
 */
package net.ralvarex.wall.sdk;

import android.graphics.Bitmap;

/**
 * 签到类应用的数据结构
 */
public class AppSignInCell {

	/**
	 * 图标
	 */
	public Bitmap icon;
	
	/**
	 * 应用标题
	 */
	public String title;
	
	/**
	 * 应用说明
	 */
	public String text;

    /**
     * 积分
     */
    public Integer points;
	
	/**
	 * 广告唯一标识
	 */
	public String adId;
	
	public final String getAdId() {
		return adId;
	}
}
