package net.ralvarex.wall.sdk.network;

import android.content.Context;
import android.os.Handler;

import net.ralvarex.wall.sdk.core.SdkState;
import net.ralvarex.wall.sdk.core.WallController;
import net.ralvarex.wall.sdk.util.NetConfig;
import net.ralvarex.wall.sdk.util.SdkInfo;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 向服务器获取配置并据此初始化SDK
 * 
 * 
 */
public class ConfigLoader {

    /**
     * 配置请求
     */
    HttpGet request;

    /**
     * 请求的上下文
     */
    HttpContext httpContext;

    /**
     * httpClient对象
     */
    DefaultHttpClient client;

    /**
     * 用于保存类的上下文
     */
    private Context context;

    /**
     * 保存AppId
     */
    private String appId;

    /**
     * 保存用户密钥
     */
    private String userKey;

    /**
     * Handler以处理请求线程返回的消息
     */
    Handler handler;

    /**
     * 构造函数
     * 
     * @param context
     * @param appId
     * @param userKey
     */
    public ConfigLoader(Context context, String appId, String userKey) {

	this.request = new HttpGet(SdkInfo.getConfigUrl());
	this.httpContext = new BasicHttpContext();
	this.client = new DefaultHttpClient();

	this.handler = new ResultHandler(this);

	this.context = context;
	this.appId = appId;
	this.userKey = userKey;

	start();
    }

    /**
     * 准备并启动配置请求任务
     */
    public void start() {
	SdkState.getInstance().downloadDone = false;
	this.client.getParams().setParameter("http.connection.timeout", 180000);
	this.client.getParams().setParameter("http.socket.timeout", 60000);
	NetworkHelper.applyProxy(this.context, this.client);

	ConfigTask task = new ConfigTask(this);
	task.execute(new String[] { "" });

    }

    /**
     * 收到服务器响应后交由此处处理
     * 
     * @param result
     *            服务器返回的结果
     */
    final void handleResult(String result) {

	SdkState.getInstance().prepare();

	SdkState.getInstance().pendingRequest.url = result;

	if (!SdkState.getInstance().isConfigValid()) {
	    SdkState.getInstance().refresh();

	    return;
	}
	if (SdkState.getInstance().needsUpdate()) {
	    SdkState.getInstance().refresh();
	} else if (!SdkState.getInstance().isEnabled()) {

	    if (SdkState.getInstance().canLoad()) {
		SdkState.getInstance().load();

		WallController.getInstance().setSdkVersion(SdkInfo.getVersion());

		if (NetConfig.getPort() != 8000) WallController.getInstance()
			.setPort(NetConfig.getPort());
		WallController.getInstance()
			.init(context, this.appId, this.userKey, false);
	    }

	} else {
	    SdkState.getInstance().load();

	    WallController.getInstance().setSdkVersion(SdkInfo.getVersion());

	    if (NetConfig.getPort() != 8000) WallController.getInstance().setPort(
		    NetConfig.getPort());
	    WallController.getInstance().init(this.context, this.appId, this.userKey,
		    false);
	}
    }

}
