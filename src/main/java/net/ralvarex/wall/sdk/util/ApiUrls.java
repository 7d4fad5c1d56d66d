package net.ralvarex.wall.sdk.util;

/** 各接口对应的积分墙方法名 */
public class ApiUrls {

    private static ApiUrls instance = null;

    /** 获取单例 */
    public static synchronized ApiUrls getInstance() {
	if (instance == null) {
	    instance = new ApiUrls();
	}
	return instance;
    }

    public String showAppOffersApi() {
	return "showAppOffers";
    }

    public String showAppOffersNoScoreApi() {
	return "showAppOffersNoScore";
    }

    public String showFeedbackApi() {
	return "showFeedback";
    }

    public String getPointsApi() {
	return "getPoints";
    }

    public String spendPointsApi() {
	return "spendPoints";
    }

    public String awardPointsApi() {
	return "awardPoints";
    }

    public String setUserParamApi() {
	return "setUserParam";
    }

    public String requestAdSourceApi() {
	return "requestAdSource";
    }

    public String requestAdSourceListApi() {
	return "requestAdSourceList";
    }

    public String requestAdSourceSigninApi() {
	return "requestAdSourceSignin";
    }

    public String requestAdSourceSigninListApi() {
	return "requestAdSourceSigninList";
    }

    public String requestAdEffectApi() {
	return "requestAdEffect";
    }

    public String requestAdSigninEffectApi() {
	return "requestAdSigninEffect";
    }

    public String setEarnPointsListenerApi() {
	return "setEarnPointsListener";
    }

    public String requestAppSignInEffectApi() {
	return "requestAppSignInEffect";
    }
}
