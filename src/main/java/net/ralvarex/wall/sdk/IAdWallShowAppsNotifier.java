package net.ralvarex.wall.sdk;

/**
 * <b>IAdWallShowAppsNotifier</b>
 * 
 * 展示积分墙页面以及关闭积分墙页面时触发的处理接口
 */
public interface IAdWallShowAppsNotifier {

    /**
     * 当广告墙被显示时调用
     */
    public void onShowApps();

    /**
     * 当广告墙被关闭时调用
     */
    public void onDismissApps();
}
