/*
 * Tests the main activity, which is opened directly with a session already stored. The tests cover
 * the tab bar and its navigation destinations, the background refresh that stores the service list
 * and mobile number, the session check that sends a refused token back to the launcher, and the
 * press-Back-twice exit. The bottom bar and nav controller are read through static fields of
 * MainActivity, and the Looper is idled after each tab click so that navigation settles.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.PrefsStore;

/** The main screen (issue 9): tabs, background refresh, session check, Back to exit. */
public class MainTest extends AppTestBase {

    /**
     * Launches MainActivity with a plain intent. Each caller stores a session first.
     */
    private MainActivity open() {
        return launch(MainActivity.class, new Intent(context, MainActivity.class)).get();
    }

    @Test
    public void opensOnServicesTabRefreshesListAndSwitchesTabs() throws Exception {
        storeSession(signUp("09120000001", "password1"));
        PrefsStore prefs = new PrefsStore(context);
        // max_pr is written before launch so that the refresh filters the fetched catalog against
        // it.
        prefs.editor.putString("max_pr", "3000").commit();
        MainActivity main = open();
        // Both values are filled by the background refresh, so the test waits for both before
        // asserting.
        idleUntil(() -> prefs.getServiceList() != null && !prefs.prefs.getString("mobile_number", "").isEmpty());
        assertEquals("09120000001", prefs.prefs.getString("mobile_number", ""));
        // The bar opens on index 1, the services destination.
        assertEquals(1, MainActivity.bottomBar.getItemActiveIndex());
        assertEquals(R.id.first_fragment, MainActivity.navController.getCurrentDestination().getId());
        // the catalog is kept only where min * rate fits max_pr: 6 of the 9 seed services
        assertEquals(6, prefs.getServiceList().size());

        // Child 3 is the profile tab and child 0 is the store tab. Idling runs the navigation that
        // the click posts.
        MainActivity.bottomBar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.profile_fragment, MainActivity.navController.getCurrentDestination().getId());
        assertEquals(3, MainActivity.bottomBar.getItemActiveIndex());
        MainActivity.bottomBar.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.store_fragment, MainActivity.navController.getCurrentDestination().getId());
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedSessionReturnsToLauncher() {
        // The server refuses the token expired. Main then finishes, opens the launcher and clears
        // the stored token to an empty string.
        storeSession("expired");
        MainActivity main = open();
        idleUntil(main::isFinishing);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", new PrefsStore(context).getUserToken());
    }

    @Test
    public void backTwiceLeavesAndTheHintExpires() throws Exception {
        storeSession(signUp("09120000002", "password1"));
        MainActivity main = open();
        // The first Back only shows the hint toast.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.txt_message_press_back_again), ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the hint's window, so the next Back counts as a first press again. Only
        // the press right after it finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
