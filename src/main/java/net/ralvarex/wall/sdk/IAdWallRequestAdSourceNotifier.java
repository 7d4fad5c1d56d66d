package net.ralvarex.wall.sdk;

import java.util.List;

/**
 * <b>IAdWallRequestAdSourceNotifier</b>
 * 
 * 获取广告源数据的处理接口
 */
public interface IAdWallRequestAdSourceNotifier {

    /**
     * <b>onGetAdSource</b>
     * 
     * 接收并处理来自服务器返回的广告源数据
     * 
     * @param adSourceList
     */
    public void onGetAdSource(List adSourceList);

    /**
     * <b>onFailedGetAdSource</b>
     * 
     * 接收并处理来自GetAdSource请求失败
     * 
     * @param message
     */
    public void onFailedGetAdSource(String message);
}
