package net.ralvarex.wall.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyWallActivityTest {

    static String screen(MyWallActivity activity) {
	return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
		.getText().toString();
    }

    @Test
    public void showAppOffersOpensTheWallAndItsLifecycleReachesIt() throws Exception {
	WallTestSupport.ready();
	Recorder r = new Recorder();
	AdWall.setUserActivity(WallTestSupport.app(), "u-9");
	AdWall.setUserParam("vip");
	assertTrue(AdWall.showAppOffers(r));

	Intent started = shadowOf(WallTestSupport.app()).getNextStartedActivity();
	assertEquals(MyWallActivity.class.getName(), started.getComponent().getClassName());
	ActivityController<MyWallActivity> controller = Robolectric.buildActivity(MyWallActivity.class, started)
		.setup();
	assertEquals("User: u-9\nParam: vip\nGold: 0\nStar Puzzle +30\nRoad Runner +15\n",
		screen(controller.get()));

	Bundle state = new Bundle();
	controller.saveInstanceState(state);
	assertEquals("offers", state.getString("mode"));
	controller.pause().stop().restart().resume();
	assertTrue(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK,
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	assertTrue(controller.get().isFinishing());
	controller.pause().stop().destroy();
	assertEquals(Arrays.asList("show", "show", "dismiss"), r.events);
    }
}
