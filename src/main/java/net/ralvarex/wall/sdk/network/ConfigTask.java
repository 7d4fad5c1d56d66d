package net.ralvarex.wall.sdk.network;

import android.os.AsyncTask;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/** 在后台请求配置，结果交由ConfigLoader的Handler处理 */
public class ConfigTask extends AsyncTask {

    private ConfigLoader loader;

    public ConfigTask(ConfigLoader loader) {
	this.loader = loader;
    }

    protected Object doInBackground(Object[] params) {
	String result = null;
	try {
	    HttpResponse response = loader.client.execute(loader.request, loader.httpContext);
	    if (response.getStatusLine().getStatusCode() == 200) {
		result = EntityUtils.toString(response.getEntity()).trim();
	    }
	} catch (Exception e) {
	}
	loader.handler.sendMessage(loader.handler.obtainMessage(0, result));
	return result;
    }
}
