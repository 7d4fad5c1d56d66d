package net.ralvarex.wall.sdk.network;

import net.ralvarex.wall.sdk.core.PendingRequest;

/** 下载结束时的回调 */
public interface TaskCallback {

    /**
     * @param ok
     *            是否成功
     * @param request
     *            下载的文件
     */
    void onResult(boolean ok, PendingRequest request);
}
