/*
 * Static entry points of the ad-wall SDK. Each call first checks SdkState: once it reports
 * enabled, the call goes straight to the WallController singleton. Before that, most calls are
 * wrapped in an ApiTask keyed by an ApiUrls name and added to TaskQueue, so they can run later.
 * Queuing depends on the Context stored through SessionManager by init, because putTask's network
 * check reads it; when that Context is null, isNetworkAvailable reports no network and putTask
 * returns false. requestCreditTitle skips the check and always calls the controller directly.
 */
package net.ralvarex.wall.sdk;

import android.content.Context;

import java.util.List;

import net.ralvarex.wall.sdk.core.SdkState;
import net.ralvarex.wall.sdk.core.SessionManager;
import net.ralvarex.wall.sdk.core.WallController;
import net.ralvarex.wall.sdk.task.ApiTask;
import net.ralvarex.wall.sdk.task.TaskQueue;
import net.ralvarex.wall.sdk.util.ApiUrls;
import net.ralvarex.wall.sdk.util.PrefsStore;
import net.ralvarex.wall.sdk.util.SdkInfo;
import net.ralvarex.wall.sdk.network.ConfigLoader;
import net.ralvarex.wall.sdk.network.FileDownloadTask;
import net.ralvarex.wall.sdk.network.NetworkHelper;

/**
 * SDK公开接口
 * 
 */
public class AdWall {

    /**
     * 初始化SDK<br>
     * 
     * @param context
     *            用于向服务器获取配置等信息的Context
     * @param appId
     *            应用ID
     * @param userKey
     *            应用密钥
     */
    public static void init(Context context, String appId, String userKey) {
	// The app id and key are stored first, then the Context is handed to SessionManager. Both
	// putTask's network check and setUserActivity's guard read that Context.
	PrefsStore.saveAppId(context, appId);
	PrefsStore.saveUserKey(context, userKey);
	SessionManager.getInstance().setContext(context);
	// The ConfigLoader is built with the same credentials and is not kept; constructing it is the
	// only thing done with it here.
	new ConfigLoader(context, appId, userKey);
    }

    /**
     * 获取SDK版本信息
     * 
     * @return 版本号
     */
    public static String getSdkVersion() {
	return SdkInfo.getVersion();
    }

    /**
     * 设置用户标识
     * 
     * @param context
     *            Context
     * @param uid
     *            用户标识
     */
    public static void setUserActivity(Context context, String uid) {
	// The user id is always persisted. It is passed on to the controller only when a session
	// Context is set and the SDK is enabled; otherwise it is only stored.
	PrefsStore.saveUserId(context, uid);
	if (null != SessionManager.getInstance().getContext()) {
	    if (SdkState.getInstance().isEnabled()) {
		WallController.getInstance().setUserActivity(context, uid);
	    }
	}
    }

    /**
     * 显示免费推荐应用列表
     * 
     * @param notifier
     *            {@link IAdWallShowAppsNotifier }
     * @return 是否显示推荐墙
     */
    public static boolean showAppOffers(IAdWallShowAppsNotifier notifier) {
	// Before the SDK is enabled, the request is queued, and the return value only says whether it
	// was queued (false when there is no network). Once the SDK is enabled, the controller's own
	// result is returned.
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().showAppOffersApi(), notifier, null);
	} else {
	    return WallController.getInstance().showAppOffers(notifier);
	}
    }

    /**
     * 显示用户反馈页面
     */
    public static void showFeedback() {
	if (!AdWall.enableSdkWork()) {

	    putTask(ApiUrls.getInstance().showFeedbackApi(), null, null);
	} else {
	    WallController.getInstance().showFeedback();
	}
    }

    /**
     * 显示免费推荐应用列表(不显示积分墙)
     * 
     * @param notifier
     *            {@link IAdWallShowAppsNotifier }
     * @return 是否显示推荐墙
     */
    public static boolean showAppOffersNoScore(IAdWallShowAppsNotifier notifier) {
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().showAppOffersNoScoreApi(), notifier, null);
	} else {
	    return WallController.getInstance().showAppOffersNoScore(notifier);
	}
    }

    /**
     * 获取用户已获得积分
     * 
     * @param notifier
     *            {@link IAdWallGetPointsNotifier }
     * @return 是否开启获取用户积分任务
     */
    public static boolean getPoints(IAdWallGetPointsNotifier notifier) {
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().getPointsApi(), notifier, null);
	} else {
	    return WallController.getInstance().getPoints(notifier);
	}
    }

    /**
     * 花费用户积分
     * 
     * @param pointTotal
     *            想要花费的积分
     * @param notifier
     *            {@link IAdWallSpendPointsNotifier }
     * @return 是否开启花费用户积分任务
     */
    public static boolean spendPoints(int pointTotal,
	    IAdWallSpendPointsNotifier notifier) {
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().spendPointsApi(), pointTotal, notifier);
	} else {
	    return WallController.getInstance().spendPoints(pointTotal, notifier);
	}
    }

    /**
     * 奖励用户积分
     * 
     * @param pointTotal
     *            想要奖励的积分
     * @param notifier
     *            {@link IAdWallAwardPointsNotifier }
     * @return 是否开启奖励用户积分任务
     */
    public static boolean awardPoints(int pointTotal,
	    IAdWallAwardPointsNotifier notifier) {
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().awardPointsApi(), pointTotal, notifier);
	} else {
	    return WallController.getInstance().awardPoints(pointTotal, notifier);
	}

    }

    /**
     * 请求广告墙开关状态
     * 
     * @return SDK未就绪时返回false
     */
    public static boolean requestAdWallToggle() {
	// Unlike most calls, this one is never queued: before the SDK is enabled it just returns
	// false.
	if (!AdWall.enableSdkWork()) {
	    return false;
	}

	return WallController.getInstance().requestAdWallToggle();
    }

    /**
     * 请求货币名称
     * 
     * @return 货币名称
     */
    public static String requestCreditTitle() {

	// There is no enabled check here, so the controller is called even before the SDK is ready.
	return WallController.getInstance().requestCreditTitle();
    }

    /**
     * 设置用户参数
     */
    public static void setUserParam(String param) {
	if (!AdWall.enableSdkWork()) {
	    putTask(ApiUrls.getInstance().setUserParamApi(), param, null);
	} else {

	    WallController.getInstance().setUserParam(param);
	}
    }

    /**
     * 获取广告源
     */
    public static boolean requestAdSource(IAdWallRequestAdSourceNotifier notifier) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAdSourceApi(), notifier, null);
	} else {

	    return WallController.getInstance().requestAdSource(notifier);
	}
    }

    /**
     * 获取广告源列表
     */
    public static boolean requestAdSourceList(IAdWallRequestAdSourceNotifier notifier) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAdSourceListApi(), notifier, null);
	} else {
	    return WallController.getInstance().requestAdSourceList(notifier);
	}
    }

    /**
     * 获取广告源及签到类应用
     */
    public static boolean requestAdSourceSignin(
	    IAdWallRequestAdSourceSigninNotifier notifier) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAdSourceSigninApi(), notifier, null);
	} else {
	    return WallController.getInstance().requestAdSourceSignin(notifier);
	}
    }

    /**
     * 获取广告源及签到类应用列表
     */
    public static boolean requestAdSourceSigninList(
	    IAdWallRequestAdSourceSigninNotifier notifier) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAdSourceSigninListApi(), notifier, null);
	} else {
	    return WallController.getInstance().requestAdSourceSigninList(notifier);
	}
    }

    /**
     * 广告源效果上报
     */

    public static boolean requestAdEffect(String adId) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAdEffectApi(), adId, null);
	} else {
	    return WallController.getInstance().requestAdEffect(adId);
	}
    }

    /**
     * 广告源签到效果上报
     */
    public static boolean requestAdSigninEffect(String adId) {
	if (!AdWall.enableSdkWork()) {

	    return putTask(ApiUrls.getInstance().requestAdSigninEffectApi(), adId, null);
	} else {

	    return WallController.getInstance().requestAdSigninEffect(adId);
	}
    }

    /**
     * 设置积分更新通知接口
     */
    public static void setEarnPointsListener(IAdWallEarnPointsNotifier notifier) {
	if (!AdWall.enableSdkWork()) {

	    putTask(ApiUrls.getInstance().setEarnPointsListenerApi(), notifier, null);
	} else {

	    WallController.getInstance().setEarnPointsListener(notifier);
	}
    }

    /**
     * 获取签到类应用列表
     * 
     * @return 签到类应用列表，SDK未就绪时为null
     */
    public static List requestAppSignInList() {
	// Nothing is queued here; callers get null until the SDK is enabled.
	if (!AdWall.enableSdkWork()) {
	    return null;
	} else {
	    return WallController.getInstance().requestAppSignInList();
	}

    }

    /**
     * 根据应用的Id签到
     * 
     * @param adId
     *            应用的Id
     * @return 是否开启签到任务
     */
    public static boolean requestAppSignInEffect(String adId) {
	if (!AdWall.enableSdkWork()) {
	    return putTask(ApiUrls.getInstance().requestAppSignInEffectApi(), adId, null);
	} else {

	    return WallController.getInstance().requestAppSignInEffect(adId);
	}
    }

    /**
     * Reads the same enabled flag that putTask checks again after queuing.
     */
    private static boolean enableSdkWork() {
	return SdkState.getInstance().isEnabled();
    }

    /**
     * Queues one API call as an ApiTask, passing notifier and params through untyped. It returns
     * false only when no network is available. Any exception while building or queuing the task is
     * ignored, and true is still returned.
     */
    private static boolean putTask(String api, Object notifier, Object params) {
	if (!NetworkHelper.isNetworkAvailable(SessionManager.getInstance().getContext())) {
	    // Only the ad-source list request gets an immediate failure callback when there is no
	    // network, with the notifier cast to IAdWallRequestAdSourceNotifier. Every other request
	    // just returns false.
	    if (api.equals(ApiUrls.getInstance().requestAdSourceListApi()) && null != notifier) {
		((IAdWallRequestAdSourceNotifier) notifier)
			.onFailedGetAdSource("no network");
	    }
	    return false;
	}
	try {
	    ApiTask task = new ApiTask(api, notifier, params);
	    TaskQueue.getInstance().add(task);
	    // While the SDK is still disabled, SdkState.refresh is triggered only if no file download
	    // is running; queued tasks are not run here.
	    if (!SdkState.getInstance().isEnabled()) {
		if (!FileDownloadTask.getInstance().isRunning()) {
		    SdkState.getInstance().refresh();
		}
	    } else {
		// The SDK became enabled after the caller's check, so the queue is drained at once.
		TaskQueue.getInstance().runAll();
	    }
	} catch (Exception e) {

	}
	return true;
    }
}
