package net.ralvarex.wall.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.ralvarex.wall.sdk.core.PendingRequest;
import net.ralvarex.wall.sdk.core.SdkState;
import net.ralvarex.wall.sdk.core.SessionManager;
import net.ralvarex.wall.sdk.network.FileDownloadTask;
import net.ralvarex.wall.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotReadyTest {

    @Test
    public void withoutNetworkCallsFailAndAdSourceHearsNoNetwork() {
	shadowOf((ConnectivityManager) WallTestSupport.app().getSystemService("connectivity"))
		.setActiveNetworkInfo(null);
	AdWall.init(WallTestSupport.app(), "app-1", "key-1");
	Recorder r = new Recorder();
	assertFalse(AdWall.getPoints(r));
	assertFalse(AdWall.requestAdSourceList(r));
	assertFalse(AdWall.requestAdWallToggle());
	assertNull(AdWall.requestAppSignInList());
	assertNull(AdWall.requestCreditTitle());
	assertEquals(Arrays.asList("failAds no network"), r.events);
    }

    @Test
    public void configThatIsNoUrlLeavesSdkDisabled() throws Exception {
	HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
	server.createContext("/config", exchange -> {
	    exchange.sendResponseHeaders(200, 9);
	    exchange.getResponseBody().write("not a url".getBytes());
	    exchange.close();
	});
	server.start();
	System.setProperty("wall.port", String.valueOf(server.getAddress().getPort()));
	AdWall.init(WallTestSupport.app(), "app-1", "key-1");
	WallTestSupport.await(() -> SdkState.getInstance().downloadDone);
	server.stop(0);
	assertEquals("not a url", SdkState.getInstance().pendingRequest.url);
	assertFalse(SdkState.getInstance().isEnabled());
    }

    @Test
    public void downloadsRunInTurnAndAgainLaterAndA404IsNoSuccess() throws Exception {
	AdServer server = AdServer.start(0);
	SessionManager.getInstance().setContext(WallTestSupport.app());
	List<String> results = new ArrayList<>();
	for (String name : Arrays.asList("wall.jar", "none.jar", "wall.jar")) {
	    PendingRequest request = new PendingRequest();
	    request.url = "http://127.0.0.1:" + server.getPort() + "/" + name;
	    FileDownloadTask.getInstance().enqueue(WallTestSupport.app(), request,
		    (ok, r) -> results.add(name + " " + ok + " " + r.getFile().isFile()));
	    if (name.equals("none.jar")) { // 前两个一起排队，第三个在它们结束之后
		WallTestSupport.await(() -> results.size() == 2);
	    }
	}
	WallTestSupport.await(() -> results.size() == 3);
	server.stop();
	assertEquals(Arrays.asList("wall.jar true true", "none.jar false false", "wall.jar true true"), results);
    }
}
