package net.ralvarex.wall.sdk;

import java.util.ArrayList;
import java.util.List;

/** 测试用的回调：按顺序记下收到的回调。 */
class Recorder implements IAdWallAwardPointsNotifier, IAdWallSpendPointsNotifier, IAdWallGetPointsNotifier,
	IAdWallEarnPointsNotifier, IAdWallShowAppsNotifier, IAdWallRequestAdSourceNotifier,
	IAdWallRequestAdSourceSigninNotifier {

    final List<String> events = new ArrayList<>();
    List ads, cells;

    public void onAwardPoints(String uid, Integer curTotal) { events.add("award " + uid + " " + curTotal); }
    public void onFailAwardPoints() { }
    public void onSpendPoints(String uid, Integer curTotal) { events.add("spend " + uid + " " + curTotal); }
    public void onFailSpendPoints() { events.add("failSpend"); }
    public void onReceivePoints(String uid, Integer curTotal) { events.add("get " + uid + " " + curTotal); }
    public void onFailReceivePoints() { }
    public void onEarnPoints(String uid, Integer curTotal) { events.add("earn " + uid + " " + curTotal); }
    public void onShowApps() { events.add("show"); }
    public void onDismissApps() { events.add("dismiss"); }
    public void onGetAdSource(List adSourceList) { ads = adSourceList; events.add("ads"); }
    public void onGetAdSource(List adSourceList, List appSignInList) { ads = adSourceList; cells = appSignInList; events.add("signin"); }
    public void onFailedGetAdSource(String message) { events.add("failAds " + message); }
}
