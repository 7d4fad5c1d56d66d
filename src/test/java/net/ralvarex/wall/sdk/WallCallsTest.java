/*
 * Exercises the AdWall calls against the local test server. ready() initializes the SDK, sets user
 * u-1 and records the current total in start, so expected totals are written relative to whatever
 * earlier tests left behind. Each test then compares the Recorder's event strings, which carry the
 * user id and running total, with values derived from start.
 */
package net.ralvarex.wall.sdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallCallsTest {

    private final Recorder r = new Recorder();
    private int start;

    @Before
    public void ready() throws Exception {
	WallTestSupport.ready();
	AdWall.setUserActivity(WallTestSupport.app(), "u-1");
	AdWall.getPoints(r);
	// Removes the getPoints event so each test sees only its own events, then parses the total
	// that follows the event's first eight characters.
	start = Integer.parseInt(r.events.remove(0).substring(8));
    }

    @Test
    public void pointsReachTheWallAndItsAnswersTheNotifiers() {
	assertTrue(AdWall.awardPoints(20, r));
	assertTrue(AdWall.spendPoints(5, r));
	// Asking for more than start+15 fails with failSpend, yet the call still returns true and the
	// total stays at start+15.
	assertTrue(AdWall.spendPoints(start + 100, r));
	// Traced: start+20 after the award, then 20−5 gives start+15.
	assertEquals(asList("award u-1 " + (start + 20), "spend u-1 " + (start + 15), "failSpend"), r.events);
    }

    @Test
    public void adSourcesBecomeAdDescsAndSignInCells() {
	assertTrue(AdWall.requestAdSource(r));
	AdDesc ad = (AdDesc) r.ads.get(0);
	assertEquals("ad-101", ad.getAdId());
	assertEquals(Integer.valueOf(30), ad.points);
	assertTrue(ad.isTask);
	assertEquals(1, ad.status);
	assertEquals(4, ad.icon.getWidth());
	assertEquals(asList("shots/puzzle-1.png", "shots/puzzle-2.png"), asList(ad.appImageUrls));
	assertEquals("Open on day three", ((AdDescItem) ad.items.get(1)).adDescDescr);

	assertTrue(AdWall.requestAdSourceSignin(r));
	// After both requests r.ads holds two entries, and cells.get(1) is the second sign-in,
	// sign-202.
	assertEquals(2, r.ads.size());
	AppSignInCell cell = (AppSignInCell) r.cells.get(1);
	assertEquals("sign-202", cell.getAdId());
	assertEquals(Integer.valueOf(3), cell.points);
	assertNotNull(cell.icon);
	assertEquals("Daily News", ((AppSignInCell) AdWall.requestAppSignInList().get(0)).title);
	assertTrue(AdWall.requestAdSourceList(r) && AdWall.requestAdSourceSigninList(r));
	// Each List variant produces the same event as its single counterpart.
	assertEquals(asList("ads", "signin", "ads", "signin"), r.events);
    }

    @Test
    public void effectsOfKnownAdsReachTheEarnListener() {
	AdWall.setEarnPointsListener(r);
	assertTrue(AdWall.requestAdEffect("ad-102"));
	assertTrue(AdWall.requestAdSigninEffect("sign-201"));
	assertTrue(AdWall.requestAppSignInEffect("sign-202"));
	assertFalse(AdWall.requestAdEffect("no-such-ad"));
	// Traced with ad-102 (+15), sign-201 (+5) and sign-202 (+3): start+15, then start+20, then
	// start+23. The unknown id adds nothing and sends no event.
	assertEquals(asList("earn u-1 " + (start + 15), "earn u-1 " + (start + 20), "earn u-1 " + (start + 23)),
		r.events);
	assertTrue(AdWall.requestAdWallToggle());
	assertEquals("Gold", AdWall.requestCreditTitle());
    }
}
