package net.ralvarex.wall.sdk;

/**
 * <b>IAdWallEarnPointsNotifier</b>
 * 
 * 用户赚取积分时的通知接口
 */
public interface IAdWallEarnPointsNotifier {

    /**
     * <b>onEarnPoints</b>
     * 
     * 用户赚取积分后回调当前总积分
     * 
     * @param uid
     * @param curTotal
     */
    public void onEarnPoints(String uid, Integer curTotal);
}
