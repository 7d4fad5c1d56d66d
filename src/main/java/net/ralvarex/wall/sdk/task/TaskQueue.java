package net.ralvarex.wall.sdk.task;

import java.util.ArrayList;

/** SDK就绪前的调用队列 */
public class TaskQueue {

    private static TaskQueue instance = null;

    private ArrayList tasks = new ArrayList();

    /** 获取单例 */
    public static synchronized TaskQueue getInstance() {
	if (instance == null) {
	    instance = new TaskQueue();
	}
	return instance;
    }

    /** 加入队列 */
    public synchronized void add(ApiTask task) {
	tasks.add(task);
    }

    /** 按顺序执行队列中的每个调用一次，并清空队列 */
    public void runAll() {
	ArrayList pending;
	synchronized (this) {
	    pending = tasks;
	    tasks = new ArrayList();
	}
	for (int i = 0; i < pending.size(); i++) {
	    ((ApiTask) pending.get(i)).run();
	}
    }
}
