package net.ralvarex.wall.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.ralvarex.wall.sdk.*;
import net.ralvarex.wall.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 示例：在Robolectric中扮演宿主应用，对着替身广告服务器调用SDK。
 */
@RunWith(RobolectricTestRunner.class)
public class WallExample {

    private boolean answered;

    @Test
    public void run() throws Exception {
	AdServer server = AdServer.start(0);
	System.setProperty("wall.port", String.valueOf(server.getPort()));
	Application app = RuntimeEnvironment.getApplication();
	shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(
		ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

	AdWall.init(app, "example-app", "example-key");
	AdWall.setUserActivity(app, "user-42");
	AdWall.awardPoints(100, new IAdWallAwardPointsNotifier() {
	    public void onAwardPoints(String uid, Integer curTotal) {
		System.out.println("awarded 100: " + uid + " has " + curTotal);
	    }

	    public void onFailAwardPoints() {
	    }
	});
	AdWall.getPoints(new IAdWallGetPointsNotifier() {
	    public void onReceivePoints(String uid, Integer curTotal) {
		System.out.println("points: " + uid + " has " + curTotal);
		answered = true;
	    }

	    public void onFailReceivePoints() {
	    }
	});
	for (int i = 0; i < 400 && !answered; i++) {
	    shadowOf(Looper.getMainLooper()).idle();
	    Thread.sleep(25);
	}

	AdWall.requestAdSourceList(new IAdWallRequestAdSourceNotifier() {
	    public void onGetAdSource(List adSourceList) {
		for (Object ad : adSourceList) {
		    System.out.println("ad: " + ((AdDesc) ad).title + " +" + ((AdDesc) ad).points);
		}
	    }

	    public void onFailedGetAdSource(String message) {
	    }
	});
	for (Object cell : AdWall.requestAppSignInList()) {
	    System.out.println("sign-in app: " + ((AppSignInCell) cell).title);
	}
	System.out.println("credit title: " + AdWall.requestCreditTitle());

	AdWall.showAppOffers(null);
	MyWallActivity activity = Robolectric.buildActivity(MyWallActivity.class,
		shadowOf(app).getNextStartedActivity()).setup().get();
	TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	System.out.println("wall screen:\n" + screen.getText());
	server.stop();
    }
}
