/*
 * Receives ad-source results as raw JSONArray data, optionally with a sign-in app array, or
 * receives a failure message.
 */
package net.ralvarex.wall.sdk;

import org.json.JSONArray;

/**
 * 广告源数据的内部处理接口
 */
public interface InnerRequestAdSourceNotifier {

	public void onGetAdSource(JSONArray adSourceList, JSONArray appSignInList);
	
	public void onGetAdSource(JSONArray adSourceList);
	
	public void onFailedGetAdSource(String message);
}
