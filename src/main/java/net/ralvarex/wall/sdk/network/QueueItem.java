package net.ralvarex.wall.sdk.network;

import net.ralvarex.wall.sdk.core.PendingRequest;

/** 下载队列中的一项 */
public class QueueItem {

    PendingRequest request;

    TaskCallback callback;

    public QueueItem(PendingRequest request, TaskCallback callback) {
	this.request = request;
	this.callback = callback;
    }
}
