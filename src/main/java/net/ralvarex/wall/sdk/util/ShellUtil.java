package net.ralvarex.wall.sdk.util;

/** 执行命令 */
public class ShellUtil {

    /** 执行命令并等待结束，失败时忽略 */
    public static void exec(String[] command) {
	try {
	    Runtime.getRuntime().exec(command).waitFor();
	} catch (Exception e) {
	}
    }
}
