package net.ralvarex.wall.sdk.util;

/** SDK版本、配置地址与积分墙类名 */
public class SdkInfo {

    /** 积分墙的类名 */
    public static final String WALL_CLASS = "net.ralvarex.wall.impl.WallImpl";

    /** 获取SDK版本号 */
    public static String getVersion() {
	return "1.0.0";
    }

    /** 获取配置地址 */
    public static String getConfigUrl() {
	return "http://" + NetConfig.getHost() + ":" + NetConfig.getPort() + "/config";
    }
}
