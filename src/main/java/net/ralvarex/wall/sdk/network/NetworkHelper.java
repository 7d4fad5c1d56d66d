/*
 * Static network helpers built on ConnectivityManager. They read the active network's extra info
 * as the APN name, set an HTTP proxy for certain APN names, and check whether an active network is
 * available. FileDownloadTask uses the proxy and availability checks around its requests, and
 * AdWall uses the availability check before queuing.
 */
package net.ralvarex.wall.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;

/**
 * 网络工具类
 *
 */
public class NetworkHelper {
    /**
     * 获取apn名称
     *
     * @param context android context
     * @return apn名称
     */
    public static String getApnName(Context context) {
        // Returns null when there is no active network, when it has no extra info, or when any
        // exception occurs; otherwise returns the extra info string.
        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if ((networkInfo == null) || (networkInfo.getExtraInfo() == null))
            {
                return null;
            }
            return networkInfo.getExtraInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 检测网络，应用代理
     *
     * @param context android context
     * @param client HttpClient
     */
    public static void applyProxy(Context context, HttpClient client)
    {
        String apnName = getApnName(context);
        // Without an APN name, the client is left unchanged.
        if (apnName == null) {
            return;
        }
        HttpHost httpHost = null;
        // APN names are compared ignoring case. The first maps to one proxy host and the other
        // three share a second host, all on port 80. Any other name sets no proxy, and a proxy set
        // earlier on the client is not cleared.
        if (apnName.equalsIgnoreCase("ctwap")) {
            httpHost = new HttpHost("10.0.0.200", 80);
        } else if (apnName.equalsIgnoreCase("cmwap")) {
            httpHost = new HttpHost("10.0.0.172", 80);
        } else if (apnName.equalsIgnoreCase("uniwap")) {
            httpHost = new HttpHost("10.0.0.172", 80);
        } else if (apnName.equalsIgnoreCase("3gwap")) {
            httpHost = new HttpHost("10.0.0.172", 80);
        }

        if (httpHost != null) {
            client.getParams().setParameter("http.route.default-proxy", httpHost);
        }
    }

    /**
     * 检测网络是否可用
     *
     * @param context android context
     * @return 网络可用，返回true
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns false for a null Context, a null manager, no active network, or a network
        // reported as unavailable.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null)
            {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                return (networkInfo != null) && (networkInfo.isAvailable());
            }
        }

        return false;
    }
}
