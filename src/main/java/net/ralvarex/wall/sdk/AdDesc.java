/*
 * Public-field data holder for one ad-wall entry: display text and icon, app package details,
 * points, task and status values, and an untyped items list; getAdId returns adId.
 */
package net.ralvarex.wall.sdk;

import android.graphics.Bitmap;

import java.util.List;

public class AdDesc {

	public String adId;
	
	public String title;
	
	public Bitmap icon;
	
	public String text;
	
	public String description;
	
	public String appAction;
	
	public String appPackageName;
	
	public Integer points;
	
	public String appProvider;
	
	public String appVersion;
	
	public Integer appSize;
	
	public String[] appImageUrls;
	
	public boolean isTask;
	
	public String allTaskPoint;
	
	public String statusMemo;
	
	public int status;
	
	public String earnStep;
	
	public List items;
	
	public String getAdId() {
		return adId;
	}
}
