package net.ralvarex.wall.sdk.task;

import net.ralvarex.wall.sdk.core.WallController;

/** 一次排队的接口调用 */
public class ApiTask implements Runnable {

    private String api;

    private Object notifier;

    private Object params;

    /**
     * @param api
     *            积分墙的方法名
     * @param notifier
     *            第一个参数
     * @param params
     *            第二个参数
     */
    public ApiTask(String api, Object notifier, Object params) {
	this.api = api;
	this.notifier = notifier;
	this.params = params;
    }

    /** 调用积分墙的同名方法 */
    public void run() {
	WallController.getInstance().invoke(api, notifier, params);
    }
}
