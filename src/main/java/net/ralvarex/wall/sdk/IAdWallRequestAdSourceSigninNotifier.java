package net.ralvarex.wall.sdk;

import java.util.List;

/**
 * <b>IAdWallRequestAdSourceSigninNotifier</b>
 * 
 * 获取广告源及签到类应用数据的处理接口
 */
public interface IAdWallRequestAdSourceSigninNotifier {

    /**
     * <b>onGetAdSource</b>
     * 
     * 接收并处理来自服务器返回的广告源数据
     * 
     * @param adSourceList
     * @param appSignInList
     */
    public void onGetAdSource(List adSourceList, List appSignInList);

    /**
     * <b>onFailedGetAdSource</b>
     * 
     * 接收并处理来自GetAdSourceSignin请求失败
     * 
     * @param message
     */
    public void onFailedGetAdSource(String message);
}
