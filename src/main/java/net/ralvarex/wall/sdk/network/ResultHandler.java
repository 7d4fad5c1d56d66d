package net.ralvarex.wall.sdk.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** 在主线程把配置结果交给ConfigLoader */
public class ResultHandler extends Handler {

    private ConfigLoader loader;

    public ResultHandler(ConfigLoader loader) {
	super(Looper.getMainLooper());
	this.loader = loader;
    }

    public void handleMessage(Message msg) {
	loader.handleResult((String) msg.obj);
    }
}
