package net.ralvarex.wall.sdk;

/**
 * <b>IAdWallGetPointsNotifier</b>
 * 
 * 获取当前用户积分总数的处理接口
 */
public interface IAdWallGetPointsNotifier {

    /**
     * <b>onReceivePoints</b>
     * 
     * 接收来自服务器返回的当前用户积分数据
     * 
     * @param uid
     * @param curTotal
     */
    public void onReceivePoints(String uid, Integer curTotal);

    /**
     * <b>onFailReceivePoints</b>
     * 
     * 当获取积分数据失败时会调用此回调接口
     */
    public void onFailReceivePoints();
}
