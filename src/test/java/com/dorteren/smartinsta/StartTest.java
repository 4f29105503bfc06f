/*
 * Robolectric tests check which way SplashActivity goes at start-up against the test backend. With
 * no session it stores the server's settings and shows the phone entry fragment. With a stored
 * session it starts MainActivity and finishes, and version settings bring an update dialog.
 * start() idles until any one of three outcomes appears (finishing, a dialog, or an added
 * fragment), so each test then asserts the outcome it expects. Settings are changed on the server
 * before start() so the splash's first request already returns them.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.login.PhoneEntryFragment;

/** The launcher (issues 2 and 5): settings, update dialog, login host or main screen. */
public class StartTest extends AppTestBase {

    private SplashActivity start() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        // Any one of these three ends the wait, whichever the settings and session lead to.
        idleUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null
                || !splash.getSupportFragmentManager().getFragments().isEmpty());
        return splash;
    }

    @Test
    public void newCheckoutShowsLoginWithSettingsStored() {
        SplashActivity splash = start();
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PhoneEntryFragment);
        // The settings land in the "Prefs" file; mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("Prefs", 0);
        assertEquals("1000000", prefs.getString("max_pr", null));
        assertEquals(5000, prefs.getInt("gift_amount", 0));
        assertEquals("09000000000", prefs.getString("support_whatsapp", null));
        // The merchant id is compared with whatever the server's settings hold, stored under
        // "zmer".
        assertEquals(server.settings().get("zarinpal_merchant_id").getAsString(), prefs.getString("zmer", null));
    }

    @Test
    public void storedSessionOpensMainScreen() {
        // A made-up token is stored without signing up, and the splash still goes straight to the
        // main screen.
        storeSession("token");
        SplashActivity splash = start();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateAndLaterProceeds() {
        server.settings().addProperty("latest_version", 5);
        server.settings().addProperty("myket", true);
        server.settings().addProperty("galaxy_store", true);
        start();
        // Makes startActivity throw when no activity resolves the intent, so the store button
        // below exercises that failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // A store button is shown only when its flag is set in the settings; tv_bazaar has no flag
        // here and stays hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_myket).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_bazaar).getVisibility());
        // no store app installed here: the store button must not crash the launcher
        dialog.findViewById(R.id.tv_galaxy).performClick();
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requiredVersionHasNoWayOn() {
        server.settings().addProperty("latest_version", 5);
        server.settings().addProperty("latest_valid_version", 5);
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When the required version is raised too, the later button is hidden, so the dialog can't
        // be dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_later).getVisibility());
        // No fragment was added, so the login host never appeared behind the dialog.
        assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void serverDownShowsRetry() {
        server.stop();
        SplashActivity splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        // With the server stopped the settings request fails and the error layout appears instead
        // of a dialog or a fragment.
        idleUntil(() -> splash.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
    }
}
