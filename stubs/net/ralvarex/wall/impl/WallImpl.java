/*
 * Keeps the user id, parameter and point total in memory, and reads the toggle, credit title, ads
 * and signins once from the local server's /wall during init. Notifiers are called directly inside
 * each call, and the points and ad-source requests return true even when a spend fails. The show
 * calls start MyWallActivity with a mode extra. onStart then builds either a feedback EditText or
 * a text list of the ads.
 */
package net.ralvarex.wall.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import net.ralvarex.wall.sdk.*;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分墙的替身(stand-in for the downloaded wall code)：SDK下载并加载的类。
 * 用户标识、参数与积分只在内存中，广告、开关与货币名称取自服务器的/wall(stubs/wall.json)。
 */
public class WallImpl {

    private Context context;
    private int port = 8000;
    private JSONObject data;
    private String uid, param, mode;
    private int total;
    private IAdWallEarnPointsNotifier earnListener;
    private IAdWallShowAppsNotifier showListener;
    private Activity activity;

    public void setSdkVersion(String version) {
    }

    public void setPort(Integer port) {
	this.port = port;
    }

    public void init(Context context, String appId, String userKey, boolean flag) throws Exception {
	this.context = context;
	try (InputStream in = new URL("http://127.0.0.1:" + port + "/wall").openStream()) {
	    data = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
	}
    }

    public void setUserActivity(Context context, String uid) {
	this.uid = uid;
    }

    public void setUserParam(String param) {
	this.param = param;
    }

    public boolean getPoints(IAdWallGetPointsNotifier notifier) {
	notifier.onReceivePoints(uid, total);
	return true;
    }

    public boolean awardPoints(int points, IAdWallAwardPointsNotifier notifier) {
	total += points;
	notifier.onAwardPoints(uid, total);
	return true;
    }

    public boolean spendPoints(int points, IAdWallSpendPointsNotifier notifier) {
	if (points > total) {
	    notifier.onFailSpendPoints();
	} else {
	    total -= points;
	    notifier.onSpendPoints(uid, total);
	}
	return true;
    }

    public boolean requestAdWallToggle() {
	return data.optBoolean("toggle");
    }

    public String requestCreditTitle() {
	return data.optString("creditTitle");
    }

    public boolean requestAdSource(InnerRequestAdSourceNotifier notifier) {
	notifier.onGetAdSource(data.optJSONArray("ads"));
	return true;
    }

    public boolean requestAdSourceList(InnerRequestAdSourceNotifier notifier) {
	return requestAdSource(notifier);
    }

    public boolean requestAdSourceSignin(InnerRequestAdSourceNotifier notifier) {
	notifier.onGetAdSource(data.optJSONArray("ads"), data.optJSONArray("signins"));
	return true;
    }

    public boolean requestAdSourceSigninList(InnerRequestAdSourceNotifier notifier) {
	return requestAdSourceSignin(notifier);
    }

    public JSONArray requestAppSignInList() {
	return data.optJSONArray("signins");
    }

    public void setEarnPointsListener(IAdWallEarnPointsNotifier notifier) {
	earnListener = notifier;
    }

    public boolean requestAdEffect(String adId) {
	return effect("ads", adId);
    }

    public boolean requestAdSigninEffect(String adId) {
	return effect("signins", adId);
    }

    public boolean requestAppSignInEffect(String adId) {
	return effect("signins", adId);
    }

    private boolean effect(String list, String adId) {
	JSONArray ads = data.optJSONArray(list);
	for (int i = 0; i < ads.length(); i++) {
	    if (ads.optJSONObject(i).optString("adId").equals(adId)) {
		total += ads.optJSONObject(i).optInt("points");
		if (earnListener != null) {
		    earnListener.onEarnPoints(uid, total);
		}
		return true;
	    }
	}
	return false;
    }

    public boolean showAppOffers(IAdWallShowAppsNotifier notifier) {
	return show("offers", notifier);
    }

    public boolean showAppOffersNoScore(IAdWallShowAppsNotifier notifier) {
	return show("noscore", notifier);
    }

    public void showFeedback() {
	show("feedback", null);
    }

    private boolean show(String mode, IAdWallShowAppsNotifier notifier) {
	showListener = notifier;
	context.startActivity(new Intent(context, MyWallActivity.class)
		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("mode", mode));
	return true;
    }

    public void onStart(Activity activity, Bundle savedInstanceState) {
	this.activity = activity;
	mode = savedInstanceState != null ? savedInstanceState.getString("mode")
		: activity.getIntent().getStringExtra("mode");
	if ("feedback".equals(mode)) {
	    EditText feedback = new EditText(activity);
	    feedback.setHint("Feedback");
	    activity.setContentView(feedback);
	} else {
	    String text = "User: " + uid + "\nParam: " + param + "\n";
	    if (!"noscore".equals(mode)) {
		text += data.optString("creditTitle") + ": " + total + "\n";
	    }
	    JSONArray ads = data.optJSONArray("ads");
	    for (int i = 0; i < ads.length(); i++) {
		text += ads.optJSONObject(i).optString("title") + " +" + ads.optJSONObject(i).optInt("points") + "\n";
	    }
	    TextView view = new TextView(activity);
	    view.setText(text);
	    activity.setContentView(view);
	}
	if (showListener != null) {
	    showListener.onShowApps();
	}
    }

    public void onSaveInstanceState(Bundle outState) {
	outState.putString("mode", mode);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
	mode = savedInstanceState.getString("mode");
    }

    public boolean onKeyDown(Integer keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    activity.finish();
	    return true;
	}
	return false;
    }

    public void onRestart() {
    }

    public void onDestroy() {
	if (showListener != null) {
	    showListener.onDismissApps();
	}
    }
}
