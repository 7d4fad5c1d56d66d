package net.ralvarex.wall.sdk;

/**
 * <b>IAdWallSpendPointsNotifier</b>
 * 
 * 设置花费用户积分后的处理接口，同时回调更新当前总积分。
 */
public interface IAdWallSpendPointsNotifier {

    /**
     * <b>onSpendPoints</b>
     * 
     * 接收来自服务器返回的当前用户积分数据
     * 
     * @param uid
     * @param curTotal
     */
    public void onSpendPoints(String uid, Integer curTotal);

    /**
     * <b>onFailSpendPoints</b>
     * 
     * 在花费积分失败时调用此接口
     */
    public void onFailSpendPoints();
}
