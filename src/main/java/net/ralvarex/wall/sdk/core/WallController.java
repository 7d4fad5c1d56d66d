package net.ralvarex.wall.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.ralvarex.wall.sdk.*;
import net.ralvarex.wall.sdk.task.TaskQueue;
import net.ralvarex.wall.sdk.util.PrefsStore;

import org.json.JSONArray;
import org.json.JSONObject;

/** 把SDK的每个调用转发给已加载的积分墙 */
public class WallController {

    private static WallController instance = null;

    private Object wall = null;

    /** 获取单例 */
    public static synchronized WallController getInstance() {
	if (instance == null) {
	    instance = new WallController();
	}
	return instance;
    }

    /** 设置已加载的积分墙 */
    public void setWall(Object wall) {
	this.wall = wall;
    }

    /**
     * 调用积分墙的同名方法，参数按其个数截取或以null补齐，广告源的回调按其参数类型包装为InnerRequestAdSourceNotifier
     * 
     * @return 方法的返回值，未加载积分墙或调用失败时为null
     */
    public Object invoke(String name, Object... args) {
	if (wall == null) {
	    return null;
	}
	try {
	    Method[] methods = wall.getClass().getMethods();
	    for (int i = 0; i < methods.length; i++) {
		if (methods[i].getName().equals(name)) {
		    Class[] types = methods[i].getParameterTypes();
		    Object[] actual = new Object[types.length];
		    for (int j = 0; j < actual.length && j < args.length; j++) {
			actual[j] = types[j] == InnerRequestAdSourceNotifier.class && args[j] != null
				? new AdSourceNotifier(args[j]) : args[j];
		    }
		    return methods[i].invoke(wall, actual);
		}
	    }
	} catch (Throwable e) {
	}
	return null;
    }

    private boolean call(String name, Object... args) {
	return Boolean.TRUE.equals(invoke(name, args));
    }

    /** 初始化积分墙，转交已保存的用户标识，并执行排队的调用 */
    public void init(Context context, String appId, String userKey, boolean flag) {
	invoke("init", context, appId, userKey, flag);
	String uid = PrefsStore.getUserId(context);
	if (uid != null) {
	    setUserActivity(context, uid);
	}
	TaskQueue.getInstance().runAll();
    }

    /** 设置SDK版本号 */
    public void setSdkVersion(String version) {
	invoke("setSdkVersion", version);
    }

    /** 设置服务器端口 */
    public void setPort(Integer port) {
	invoke("setPort", port);
    }

    /** 设置用户标识 */
    public void setUserActivity(Context context, String uid) {
	invoke("setUserActivity", context, uid);
    }

    /** 设置用户参数 */
    public void setUserParam(String param) {
	invoke("setUserParam", param);
    }

    /** 显示推荐墙 */
    public boolean showAppOffers(IAdWallShowAppsNotifier notifier) {
	return call("showAppOffers", notifier);
    }

    /** 显示推荐墙(不显示积分) */
    public boolean showAppOffersNoScore(IAdWallShowAppsNotifier notifier) {
	return call("showAppOffersNoScore", notifier);
    }

    /** 显示用户反馈页面 */
    public void showFeedback() {
	invoke("showFeedback");
    }

    /** 获取积分 */
    public boolean getPoints(IAdWallGetPointsNotifier notifier) {
	return call("getPoints", notifier);
    }

    /** 花费积分 */
    public boolean spendPoints(int pointTotal, IAdWallSpendPointsNotifier notifier) {
	return call("spendPoints", pointTotal, notifier);
    }

    /** 奖励积分 */
    public boolean awardPoints(int pointTotal, IAdWallAwardPointsNotifier notifier) {
	return call("awardPoints", pointTotal, notifier);
    }

    /** 广告墙开关状态 */
    public boolean requestAdWallToggle() {
	return call("requestAdWallToggle");
    }

    /** 货币名称 */
    public String requestCreditTitle() {
	return (String) invoke("requestCreditTitle");
    }

    /** 获取广告源 */
    public boolean requestAdSource(IAdWallRequestAdSourceNotifier notifier) {
	return call("requestAdSource", notifier);
    }

    /** 获取广告源列表 */
    public boolean requestAdSourceList(IAdWallRequestAdSourceNotifier notifier) {
	return call("requestAdSourceList", notifier);
    }

    /** 获取广告源及签到类应用 */
    public boolean requestAdSourceSignin(IAdWallRequestAdSourceSigninNotifier notifier) {
	return call("requestAdSourceSignin", notifier);
    }

    /** 获取广告源及签到类应用列表 */
    public boolean requestAdSourceSigninList(IAdWallRequestAdSourceSigninNotifier notifier) {
	return call("requestAdSourceSigninList", notifier);
    }

    /** 广告源效果上报 */
    public boolean requestAdEffect(String adId) {
	return call("requestAdEffect", adId);
    }

    /** 广告源签到效果上报 */
    public boolean requestAdSigninEffect(String adId) {
	return call("requestAdSigninEffect", adId);
    }

    /** 应用签到 */
    public boolean requestAppSignInEffect(String adId) {
	return call("requestAppSignInEffect", adId);
    }

    /** 设置积分更新通知接口 */
    public void setEarnPointsListener(IAdWallEarnPointsNotifier notifier) {
	invoke("setEarnPointsListener", notifier);
    }

    /**
     * 获取签到类应用列表
     * 
     * @return AppSignInCell列表，失败时为null
     */
    public List requestAppSignInList() {
	Object result = invoke("requestAppSignInList");
	return result instanceof JSONArray ? toList((JSONArray) result, AppSignInCell.class) : null;
    }

    /** Activity启动 */
    public void onStart(Activity activity, Bundle savedInstanceState) {
	invoke("onStart", activity, savedInstanceState);
    }

    /** 保存状态 */
    public void onSaveInstanceState(Bundle outState) {
	invoke("onSaveInstanceState", outState);
    }

    /** 恢复状态 */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
	invoke("onRestoreInstanceState", savedInstanceState);
    }

    /** 按键，积分墙处理时返回true */
    public boolean onKeyDown(Integer keyCode, KeyEvent event) {
	return call("onKeyDown", keyCode, event);
    }

    /** Activity重新启动 */
    public void onRestart() {
	invoke("onRestart");
    }

    /** Activity销毁 */
    public void onDestroy() {
	invoke("onDestroy");
    }

    /** 把JSON数组的每个对象转为type的实例，遇到无法转换的对象时停止 */
    private static List toList(JSONArray array, Class type) {
	List list = new ArrayList();
	try {
	    for (int i = 0; i < array.length(); i++) {
		list.add(fill(type.newInstance(), array.getJSONObject(i)));
	    }
	} catch (Exception e) {
	}
	return list;
    }

    /** 按字段名把JSON对象的值写入对象 */
    private static Object fill(Object target, JSONObject json) throws Exception {
	Field[] fields = target.getClass().getFields();
	for (int f = 0; f < fields.length; f++) {
	    Field field = fields[f];
	    String key = field.getName();
	    if (!json.has(key)) {
		continue;
	    }
	    Class type = field.getType();
	    if (type == Bitmap.class) {
		byte[] png = Base64.decode(json.getString(key), Base64.DEFAULT);
		field.set(target, BitmapFactory.decodeByteArray(png, 0, png.length));
	    } else if (type == String[].class) {
		JSONArray array = json.getJSONArray(key);
		String[] values = new String[array.length()];
		for (int i = 0; i < values.length; i++) {
		    values[i] = array.getString(i);
		}
		field.set(target, values);
	    } else if (type == List.class) {
		field.set(target, toList(json.getJSONArray(key), AdDescItem.class));
	    } else if (type == Integer.class || type == int.class) {
		field.set(target, json.getInt(key));
	    } else if (type == boolean.class) {
		field.set(target, json.getBoolean(key));
	    } else {
		field.set(target, json.getString(key));
	    }
	}
	return target;
    }

    /** 把积分墙返回的JSON转为AdDesc与AppSignInCell列表，交给调用者的回调 */
    static class AdSourceNotifier implements InnerRequestAdSourceNotifier {

	private Object notifier;

	AdSourceNotifier(Object notifier) {
	    this.notifier = notifier;
	}

	public void onGetAdSource(JSONArray adSourceList, JSONArray appSignInList) {
	    ((IAdWallRequestAdSourceSigninNotifier) notifier).onGetAdSource(toList(adSourceList, AdDesc.class),
		    toList(appSignInList, AppSignInCell.class));
	}

	public void onGetAdSource(JSONArray adSourceList) {
	    ((IAdWallRequestAdSourceNotifier) notifier).onGetAdSource(toList(adSourceList, AdDesc.class));
	}

	public void onFailedGetAdSource(String message) {
	    if (notifier instanceof IAdWallRequestAdSourceNotifier) {
		((IAdWallRequestAdSourceNotifier) notifier).onFailedGetAdSource(message);
	    } else {
		((IAdWallRequestAdSourceSigninNotifier) notifier).onFailedGetAdSource(message);
	    }
	}
    }
}
