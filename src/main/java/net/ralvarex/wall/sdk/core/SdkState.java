package net.ralvarex.wall.sdk.core;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;

import net.ralvarex.wall.sdk.network.ConfigLoader;
import net.ralvarex.wall.sdk.network.FileDownloadTask;
import net.ralvarex.wall.sdk.network.TaskCallback;
import net.ralvarex.wall.sdk.util.PrefsStore;
import net.ralvarex.wall.sdk.util.SdkInfo;

/** SDK状态：配置、积分墙文件的下载与加载 */
public class SdkState {

    private static SdkState instance = null;

    /** 下载是否已结束 */
    public boolean downloadDone = false;

    /** 当前配置指向的积分墙文件 */
    public PendingRequest pendingRequest;

    private boolean enabled = false;

    /** 获取单例 */
    public static synchronized SdkState getInstance() {
	if (instance == null) {
	    instance = new SdkState();
	}
	return instance;
    }

    /** 为新的配置准备请求 */
    public void prepare() {
	pendingRequest = new PendingRequest();
    }

    /** 配置是否为http(s)地址 */
    public boolean isConfigValid() {
	String url = pendingRequest.url;
	return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 积分墙文件是否需要下载 */
    public boolean needsUpdate() {
	return !canLoad();
    }

    /** 积分墙文件是否已在本地 */
    public boolean canLoad() {
	return pendingRequest.getFile().isFile();
    }

    /** 下载积分墙文件，成功后重新初始化 */
    public void refresh() {
	final Context context = SessionManager.getInstance().getContext();
	FileDownloadTask.getInstance().enqueue(context, pendingRequest, new TaskCallback() {
	    public void onResult(boolean ok, PendingRequest request) {
		if (ok) {
		    new ConfigLoader(context, PrefsStore.getAppId(context),
			    PrefsStore.getUserKey(context));
		}
	    }
	});
    }

    /** 从本地文件加载积分墙并交给WallController */
    public void load() {
	try {
	    Context context = SessionManager.getInstance().getContext();
	    File file = pendingRequest.getFile();
	    DexClassLoader loader = new DexClassLoader(file.getPath(), file.getParent(), null,
		    context.getClassLoader());
	    WallController.getInstance().setWall(loader.loadClass(SdkInfo.WALL_CLASS).newInstance());
	    enabled = true;
	} catch (Throwable e) {
	    enabled = false;
	}
    }

    /** 积分墙是否已加载 */
    public boolean isEnabled() {
	return enabled;
    }
}
