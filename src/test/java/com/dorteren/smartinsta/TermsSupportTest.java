/*
 * These Robolectric tests launch SplashActivity and check what the phone-entry screen and the
 * later login screens open. The terms and privacy links must start DescActivity with the matching
 * heading and body. Each support button's dialog must start a VIEW intent built from the test
 * server's settings. Each test calls start() first, because every helper reads the splash field it
 * sets.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.DescActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.login.LoginCodeFragment;
import app.login.PasswordLoginFragment;
import app.login.PhoneEntryFragment;
import app.login.SetPasswordFragment;

/** Terms and privacy texts and the support dialog (issue 8). */
public class TermsSupportTest extends AppTestBase {
    private SplashActivity splash;

    private Fragment current() {
        return splash.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Idles until the fragment in R.id.container has the wanted type, so the cast below cannot
     * fail.
     */
    private <T extends Fragment> T await(Class<T> type) {
        idleUntil(() -> type.isInstance(current()));
        return type.cast(current());
    }

    private PhoneEntryFragment start() {
        splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        return await(PhoneEntryFragment.class);
    }

    /** Opens the DescActivity that the click started and returns its visible texts. */
    private List<String> openedText(View link) {
        link.performClick();
        // Robolectric removes the intent it returns here, so the next click's call sees only its
        // own intent.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(DescActivity.class.getName(), intent.getComponent().getClassName());
        // The first text must equal the heading string, and the second must be the body paragraphs
        // joined by blank lines.
        return texts(launch(DescActivity.class, intent).get().binding.getRoot());
    }

    /** Clicks a support button, presses one of the dialog's buttons and returns the started intent's URI. */
    private String supportButton(View support, int button) {
        support.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        // Pressing a dialog button must close the dialog and then start the intent.
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void termsAndPrivacyOpenTheirTexts() {
        PhoneEntryFragment phone = start();
        List<String> terms = openedText(phone.binding.tvTerms);
        assertEquals(context.getString(R.string.terms_text), terms.get(0));
        assertTrue(terms.get(1).startsWith(context.getString(R.string.terms_text1) + "\n\n"));
        assertTrue(terms.get(1).endsWith("\n\n" + context.getString(R.string.terms_text14)));

        List<String> privacy = openedText(phone.binding.tvPrivacy);
        assertEquals(context.getString(R.string.privacy_text), privacy.get(0));
        assertTrue(privacy.get(1).startsWith(context.getString(R.string.privacy_text1) + "\n\n"));
        assertTrue(privacy.get(1).endsWith("\n\n" + context.getString(R.string.privacy_text6)));
    }

    @Test
    public void supportButtonsOpenTheContactsFromTheSettings() {
        // These values are added before start() launches the screen, so the support dialog sees
        // them.
        server.settings().addProperty("support_whatsapp", "09121112233");
        server.settings().addProperty("support_telegram", "help_desk");
        server.settings().addProperty("support_link", "https://support.example/chat");
        PhoneEntryFragment phone = start();
        // The WhatsApp link drops the number's leading zero and prefixes +98, so 09121112233
        // becomes +989121112233.
        assertEquals("https://api.whatsapp.com/send?phone=+989121112233",
                supportButton(phone.binding.tvSupport, R.id.tv_whatsapp));
        assertEquals("tg://resolve?domain=help_desk", supportButton(phone.binding.tvSupport, R.id.tv_telegram));
        assertEquals("https://support.example/chat", supportButton(phone.binding.tvSupport, R.id.tv_link));
    }

    @Test
    public void supportOpensFromPasswordCodeAndSetPasswordScreens() throws Exception {
        // The user gets a password first, so submitting the number leads to the password login
        // screen, not the code screen.
        signUp("09120000007", "password1");
        PhoneEntryFragment phone = start();
        phone.binding.etNumber.setText("09120000007");
        phone.binding.tvSubmit.performClick();
        PasswordLoginFragment login = await(PasswordLoginFragment.class);
        // Reads the support link from the settings rather than hard-coding it, so every screen
        // below must open that same link.
        String link = server.settings().get("support_link").getAsString();
        assertEquals(link, supportButton(login.binding.tvSupport, R.id.tv_link));

        login.binding.tvForgotPassword.performClick();
        LoginCodeFragment code = await(LoginCodeFragment.class);
        assertEquals(link, supportButton(code.binding.tvSupport, R.id.tv_link));

        // Forgot-password sends a new code, and lastOtp returns the last code sent to that number;
        // submitting it opens SetPasswordFragment.
        code.binding.otpView.setText(server.lastOtp("09120000007"));
        code.binding.tvSubmit.performClick();
        SetPasswordFragment set = await(SetPasswordFragment.class);
        assertEquals(link, supportButton(set.binding.tvSupport, R.id.tv_link));
    }
}
