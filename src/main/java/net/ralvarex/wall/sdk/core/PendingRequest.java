package net.ralvarex.wall.sdk.core;

import android.net.Uri;

import java.io.File;

/** 待下载的积分墙文件 */
public class PendingRequest {

    /** 文件地址 */
    public String url;

    /** 文件保存位置：应用的wall目录下，以地址的最后一段命名 */
    public File getFile() {
	return new File(SessionManager.getInstance().getContext().getDir("wall", 0),
		Uri.parse(url).getLastPathSegment());
    }

    /** 是否为同一地址 */
    public boolean isSame(PendingRequest other) {
	return other != null && url != null && url.equals(other.url);
    }
}
