package net.ralvarex.wall.sdk.util;

/** 网络设置：服务器地址取自系统属性wall.host与wall.port */
public class NetConfig {

    /** 获取服务器端口，默认8000 */
    public static Integer getPort() {
	return Integer.getInteger("wall.port", 8000);
    }

    /** 获取服务器地址，默认本机 */
    public static String getHost() {
	return System.getProperty("wall.host", "127.0.0.1");
    }

    /** 连接超时(毫秒) */
    public static Integer getConnectionTimeout() {
	return 30000;
    }

    /** 读取超时(毫秒) */
    public static Integer getSocketTimeout() {
	return 60000;
    }
}
