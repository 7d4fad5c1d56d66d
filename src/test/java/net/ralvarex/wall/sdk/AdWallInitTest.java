package net.ralvarex.wall.sdk;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import net.ralvarex.wall.sdk.core.SdkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWallInitTest {

    @Test
    public void initLoadsWallAndRunsQueuedCallsInOrder() throws Exception {
	Recorder r = new Recorder();
	WallTestSupport.init();
	AdWall.setUserActivity(WallTestSupport.app(), "u-7");
	assertTrue(AdWall.awardPoints(10, r));
	assertTrue(AdWall.spendPoints(4, r));
	assertTrue(AdWall.getPoints(r));
	assertTrue(AdWall.requestAdSourceList(r));
	assertFalse(SdkState.getInstance().isEnabled());

	WallTestSupport.await(() -> r.events.size() == 4);

	File file = new File(WallTestSupport.app().getDir("wall", 0), "wall.jar");
	assertTrue(file.length() > 0);
	assertTrue(SdkState.getInstance().isEnabled());
	assertEquals("1.0.0", AdWall.getSdkVersion());
	assertEquals(Arrays.asList("award u-7 10", "spend u-7 6", "get u-7 6", "ads"), r.events);
	assertEquals(2, r.ads.size());
    }
}
