/*
 * Activity shell for the ad wall. It removes the title bar and forwards lifecycle, saved-state and
 * key events to the WallController singleton.
 */
package net.ralvarex.wall.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import net.ralvarex.wall.sdk.core.WallController;

/**
 * 承载积分墙的Activity
 */
public class MyWallActivity extends Activity {

    /**
     * 取得Bundle状态
     */
    static Bundle savedBundle;

    protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	// The creation bundle is kept in a static field so that onStart, which gets no bundle, can
	// pass it to the controller. It is null on a fresh start.
	MyWallActivity.savedBundle = savedInstanceState;

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

	super.onRestoreInstanceState(savedInstanceState);

	WallController.getInstance().onRestoreInstanceState(savedInstanceState);

    }

    protected void onSaveInstanceState(Bundle outState) {

	super.onSaveInstanceState(outState);

	WallController.getInstance().onSaveInstanceState(outState);

    }

    protected void onStart() {
	super.onStart();

	WallController.getInstance().onStart(this, MyWallActivity.savedBundle);

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Keys the controller handles are consumed; all other keys fall back to the default Activity
	// handling.
	if (WallController.getInstance().onKeyDown(keyCode, event))
	    return true;
	else
	    return super.onKeyDown(keyCode, event);
    }

    protected void onDestroy() {

	// The controller is notified before super.onDestroy here, and likewise before super.onRestart
	// in onRestart.
	WallController.getInstance().onDestroy();

	super.onDestroy();
    }

    protected void onRestart() {
	WallController.getInstance().onRestart();

	super.onRestart();
    }
}
