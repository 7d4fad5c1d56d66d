/*
 * Calls showAppOffersNoScore right after init, possibly before SdkState reports enabled, and
 * checks that the wall still opens in no-score mode once enabled. It also checks that the mode
 * survives a saved and restored instance state, and that showFeedback opens a text-entry screen.
 */
package net.ralvarex.wall.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Arrays;

import net.ralvarex.wall.sdk.core.SdkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallModesTest {

    @Test
    public void noScoreQueuedBeforeInitAndFeedbackOpenInTheirModes() throws Exception {
	Recorder r = new Recorder();
	WallTestSupport.init();
	assertTrue(AdWall.showAppOffersNoScore(r));
	WallTestSupport.await(() -> SdkState.getInstance().isEnabled());

	Intent started = shadowOf(WallTestSupport.app()).getNextStartedActivity();
	ActivityController<MyWallActivity> noScore = Robolectric.buildActivity(MyWallActivity.class, started)
		.setup();
	// No-score mode leaves out the credit-title line ("Gold") that other modes show.
	assertFalse(MyWallActivityTest.screen(noScore.get()).contains("Gold"));
	assertEquals(Arrays.asList("show"), r.events);

	Bundle state = new Bundle();
	noScore.saveInstanceState(state);
	// The restored activity gets an empty Intent, so its mode can come only from the saved bundle.
	// Without it, the mode would be null and the Gold line would return.
	MyWallActivity restored = Robolectric.buildActivity(MyWallActivity.class, new Intent())
		.setup(state).get();
	assertFalse(MyWallActivityTest.screen(restored).contains("Gold"));

	AdWall.showFeedback();
	MyWallActivity feedback = Robolectric.buildActivity(MyWallActivity.class,
		shadowOf(WallTestSupport.app()).getNextStartedActivity()).setup().get();
	// Feedback mode puts a single EditText as the content view.
	assertTrue(((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0) instanceof EditText);
    }
}
