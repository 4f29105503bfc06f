/*
 * Launches the splash screen with the server and client set up by AppTestBase, follows the
 * activity it starts, and prints that screen's class, fragments and visible texts. Apart from
 * idleUntil's timeout, it asserts nothing.
 */
package com.dorteren.smartinsta;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorteren.smartinsta.Activity.SplashActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the backend replacement on 127.0.0.1, then the launcher under
 * Robolectric; prints the screen it ends on and the texts it shows. Not a test (no *Test name).
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() {
        Activity splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        // Waits for either outcome, since the splash may close or may stay and show a fragment.
        idleUntil(() -> splash.isFinishing()
                || !((FragmentActivity) splash).getSupportFragmentManager().getFragments().isEmpty());
        Activity shown = splash;
        // Robolectric only records the started intent, so the next activity is launched here by
        // hand; with none recorded, the splash itself is reported.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            shown = launch(classOf(next), next).get();
        }
        StringBuilder screen = new StringBuilder(shown.getClass().getSimpleName());
        for (Fragment fragment : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
            screen.append(" / ").append(fragment.getClass().getSimpleName());
        }
        System.out.println("screen: " + screen);
        System.out.println("texts: " + texts(shown.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent must name its component. The ClassNotFoundException is wrapped so the
            // test need not declare it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
