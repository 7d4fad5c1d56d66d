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
        try {
            ConnectivityManager localManager = (ConnectivityManager)context.getSystemService("connectivity");
            NetworkInfo localNetworkInfo = localManager.getActiveNetworkInfo();
            if ((localNetworkInfo == null) || (localNetworkInfo.getExtraInfo() == null))
            {
                return null;
            }
            return localNetworkInfo.getExtraInfo();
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
        String s = getApnName(context);
        if (s == null) {
            return;
        }
        HttpHost httpHost = null;
        if (s.equalsIgnoreCase("ctwap")) {
            httpHost = new HttpHost("10.0.0.200", 80);
        } else if (s.equalsIgnoreCase("cmwap")) {
            httpHost = new HttpHost("10.0.0.172", 80);
        } else if (s.equalsIgnoreCase("uniwap")) {
            httpHost = new HttpHost("10.0.0.172", 80);
        } else if (s.equalsIgnoreCase("3gwap")) {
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
        if (context != null) {
            ConnectivityManager localConnectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
            if (localConnectivityManager != null)
            {
                NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                return (localNetworkInfo != null) && (localNetworkInfo.isAvailable());
            }
        }

        return false;
    }
}
