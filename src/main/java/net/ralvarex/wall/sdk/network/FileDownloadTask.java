/*
 * Downloads queued files one at a time on a background AsyncTask and writes each one to the file
 * its PendingRequest names. Callers get the shared task from getInstance and call enqueue. A
 * request is added to the queue unless an equal one is already waiting, and a run starts only if
 * none is running. Each run takes the head of the queue, fetches it with an HTTP GET, writes the
 * body, then reports to that item's callback. While items remain, onPostExecute starts a fresh
 * task on the same queue, since an AsyncTask can execute only once.
 */
package net.ralvarex.wall.sdk.network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import net.ralvarex.wall.sdk.core.PendingRequest;
import net.ralvarex.wall.sdk.core.SdkState;
import net.ralvarex.wall.sdk.util.NetConfig;
import net.ralvarex.wall.sdk.util.ShellUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class FileDownloadTask extends AsyncTask<Void, Integer, Boolean> {

    private static FileDownloadTask instance = null;

    private boolean running = false;

    private DefaultHttpClient httpClient;

    private Context context = null;

    /**
     * Package-visible and handed to each follow-up task in onPostExecute, so all chained tasks
     * share one list. enqueue and doInBackground synchronize on it.
     */
    ArrayList queue = new ArrayList();

    /**
     * The item taken by the current run; onPostExecute reads it to deliver the result.
     */
    private QueueItem current = null;

    public static final synchronized FileDownloadTask getInstance() {
	// A finished AsyncTask cannot be executed again, so a new instance replaces it.
	if (instance == null || instance.getStatus() == Status.FINISHED) {
	    instance = new FileDownloadTask();
	}
	return instance;
    }

    private FileDownloadTask() {
    }

    public boolean isRunning() {
	return running;
    }

    /**
     * Checks only items still waiting, not the one being downloaded, using PendingRequest.isSame.
     * The caller holds the queue lock.
     */
    private boolean hasQueuedTask(PendingRequest request) {
	for (int i = 0; i < this.queue.size(); i++) {
	    QueueItem qi = (QueueItem)this.queue.get(i);
	    if (qi.request.isSame(request)) return true;
	}
	return false;
    }

    public boolean enqueue(Context context, PendingRequest request,
	    TaskCallback callback) {
	if (request.url == null) return false;
	QueueItem item = new QueueItem(request, callback);

	synchronized (this.queue) {
	    if (!hasQueuedTask(request)) {
		try {
		    this.queue.add(item);
		} catch (Exception e) {}
	    }
	}

	// A busy task reaches the new item through the chain in onPostExecute. So false here means no
	// new run was started, not that the item was dropped.
	if (isRunning()) return false;

	// With no network, the callback gets false at once, but the item stays queued for a later run.
	if (!NetworkHelper.isNetworkAvailable(context)) {
	    if (callback != null) {
		callback.onResult(false, request);
	    }
	    return false;
	}

	this.context = context;

	try {
	    // Exceptions from execute, such as the IllegalStateException AsyncTask throws for a task
	    // already started, are ignored, and true is returned.
	    this.execute(new Void[] { null });
	} catch (Exception e) {}
	return true;
    }

    protected void onPreExecute() {
	super.onPreExecute();
	this.running = true;
	this.httpClient = new DefaultHttpClient();
    }

    protected Boolean doInBackground(Void... params) {
	synchronized (this.queue) {
	    // An empty queue leaves current null, so onPostExecute makes no callback.
	    if (this.queue.size() == 0) {
		current = null;
		return false;
	    }

	    current = (QueueItem)this.queue.get(0);
	    this.queue.remove(0);
	}

	try {
	    HttpGet httpRequest = new HttpGet(current.request.url);
	    this.httpClient.getParams().setParameter(
		    "http.connection.timeout", NetConfig.getConnectionTimeout());
	    this.httpClient.getParams().setParameter("http.socket.timeout",
		    NetConfig.getSocketTimeout());
	    HttpContext httpContext = new BasicHttpContext();

	    NetworkHelper.applyProxy(context, this.httpClient);
	    HttpResponse httpResponse = this.httpClient.execute(httpRequest,
		    httpContext);

	    // Only a 200 response is written; any other status code falls through to false.
	    if (httpResponse.getStatusLine().getStatusCode() == 200) {
		HttpEntity entity = httpResponse.getEntity();
		InputStream inputStream = entity.getContent();
		long fileSize = entity.getContentLength();

		// An unknown (negative) length becomes 0, so writeStream publishes no progress and treats
		// any body as complete.
		if (0 > fileSize) {
		    fileSize = 0;
		}

		boolean written = writeStream(inputStream, fileSize, current.request);

		inputStream.close();
		return written;
	    }
	} catch (Exception e) {
	    return false;
	}

	return false;
    }

    protected void onPostExecute(Boolean result) {
	super.onPostExecute(result);

	if (current != null && current.callback != null) {
	    current.callback.onResult(result, current.request);
	    // downloadDone is set only when the finished item had a callback, whatever the result was.
	    SdkState.getInstance().downloadDone = true;
	}

	current = null;

	this.running = false;

	// Each run handles one item. If more are queued, a new task takes over the same queue and
	// context and becomes the shared instance.
	if (this.queue.size() > 0) {
	    instance = new FileDownloadTask();
	    instance.queue = this.queue;
	    instance.context = this.context;
	    instance.execute(new Void[] { null });
	}
    }

    private boolean writeStream(InputStream is, long fileSize,
	    PendingRequest pendingRequest) {
	boolean result = false;
	FileOutputStream fos = null;

	try {

	    File savedFile = pendingRequest.getFile();

	    // Any existing file at that path is removed and created again empty before writing.
	    if (savedFile.isFile()) {
		savedFile.delete();
	    }

	    savedFile.createNewFile();

	    // Mode 604 gives the owner read and write and gives others read. It is applied through
	    // ShellUtil before any content is written.
	    ShellUtil.exec(new String[] { "chmod", "604", savedFile.getPath() });

	    fos = new FileOutputStream(savedFile);
	    BufferedOutputStream bos = new BufferedOutputStream(fos);
	    int byteCount = 0;
	    byte[] buffer = new byte[1024];
	    int c = 0;
	    int bytesSinceProgress = 0;

	    int progresses = 0;
	    // unit is 1% of the expected size. For example, fileSize 51200 gives unit 512, so each
	    // full 1024-byte read passes it and publishes progress, except the read that reaches
	    // 51200. The published values 0, 1, 2 and so on count calls; they are not percentages.
	    long unit = fileSize / 100;

	    while ((c = is.read(buffer)) != -1) {

		bos.write(buffer, 0, c);
		byteCount += c;
		bytesSinceProgress += c;
		// progress is reported roughly every 1% of the expected size
		if (byteCount < fileSize && bytesSinceProgress > unit) {
		    bytesSinceProgress = 0;
		    publishProgress(progresses++);
		}
	    }

	    bos.close();

	    // Success means at least the announced number of bytes arrived. With an unknown size of 0,
	    // any stream that reads to its end counts.
	    result = byteCount >= fileSize;
	} catch (Exception e) {
	    e.printStackTrace();

	    result = false;
	} finally {
	    try {
		if (fos != null) fos.close();
	    } catch (Exception e) {}
	}
	return result;
    }
}
