package net.ralvarex.wall.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;

import net.ralvarex.wall.sdk.core.SdkState;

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
}
