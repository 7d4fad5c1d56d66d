package net.ralvarex.wall.sdk;

/**
 * <b>IAdWallAwardPointsNotifier</b>
 * 
 * 设置奖励用户积分后的处理接口，同时回调更新当前总积分。
 */
public interface IAdWallAwardPointsNotifier {

    /**
     * <b>onAwardPoints</b>
     * 
     * 接收来自服务器返回的当前用户积分数据
     * 
     * @param uid
     * @param curTotal
     */
    public void onAwardPoints(String uid, Integer curTotal);

    /**
     * <b>onFailAwardPoints</b>
     * 
     * 在奖励积分失败时调用此接口
     */
    public void onFailAwardPoints();
}
