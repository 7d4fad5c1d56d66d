/*
 * Starts one AdServer per JVM on a free port, publishes that port as wall.port, and calls
 * AdWall.init unless SdkState is already enabled. await drives the main looper until a condition
 * holds.
 */
package net.ralvarex.wall.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import net.ralvarex.wall.sdk.core.SdkState;
import net.ralvarex.wall.server.AdServer;

import org.robolectric.RuntimeEnvironment;

/** 测试共用：启动替身服务器，初始化SDK并等待。Robolectric的默认网络可用。 */
final class WallTestSupport {

    private static AdServer server;

    static Application app() {
	return RuntimeEnvironment.getApplication();
    }

    /** 启动服务器并调用AdWall.init；同一JVM里只初始化一次 */
    static void init() throws Exception {
	if (server == null) {
	    server = AdServer.start(0);
	    // Set before the first AdWall.init call below.
	    System.setProperty("wall.port", String.valueOf(server.getPort()));
	}
	if (!SdkState.getInstance().isEnabled()) {
	    AdWall.init(app(), "app-1", "key-1");
	}
    }

    static void await(BooleanSupplier done) throws InterruptedException {
	// Gives up after 400 rounds of 25 ms (about 10 s) without failing; callers' assertions reveal
	// a timeout.
	for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
	    shadowOf(Looper.getMainLooper()).idle();
	    Thread.sleep(25);
	}
    }

    static void ready() throws Exception {
	init();
	await(() -> SdkState.getInstance().isEnabled());
    }
}
