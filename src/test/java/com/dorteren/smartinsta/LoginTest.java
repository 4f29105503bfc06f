/*
 * Drives the login screens end to end under Robolectric. Each test launches the launcher activity,
 * submits a mobile number and follows whichever fragment the container shows next: a code screen
 * for an unknown number, or a password screen for a number that has already signed up. The splash
 * field is set by submitNumber or by an explicit launch, and current, await and assertMainOpened
 * all read it, so a launch must come first. Results are read from toasts, from the activity that
 * was started, from the stored preferences and from the test server, which is queried through a
 * fresh API client.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.login.LoginCodeFragment;
import app.login.PasswordLoginFragment;
import app.login.PhoneEntryFragment;
import app.login.SetPasswordFragment;

/** Login by code and set password (issue 6), login by password and forgot password (issue 7). */
public class LoginTest extends AppTestBase {
    private SplashActivity splash;

    /**
     * Returns the fragment now in the container, or null once it has been removed; the await
     * helpers poll this.
     */
    private Fragment current() {
        return splash.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Launches the app and submits a number on the phone screen. */
    private void submitNumber(String mobile) {
        // Sets the shared splash field that current and assertMainOpened read. The fields are
        // filled and Submit is clicked without waiting, so callers await the next screen
        // themselves.
        splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        idleUntil(() -> current() instanceof PhoneEntryFragment);
        PhoneEntryFragment phone = (PhoneEntryFragment) current();
        phone.binding.etNumber.setText(mobile);
        phone.binding.tvSubmit.performClick();
    }

    /**
     * Polls until the container holds a fragment of the given type, so the cast cannot fail. The
     * test stalls here if a different screen stays up.
     */
    private <T extends Fragment> T await(Class<T> type) {
        idleUntil(() -> type.isInstance(current()));
        return type.cast(current());
    }

    /** Taps each code field in turn and types one digit in it. */
    private static void type(OTPView otp, String digits) {
        // Types one character per field, starting at field 0. Passing all five digits fills every
        // field, which submits the code without a click. Passing four leaves the last field empty.
        for (int i = 0; i < digits.length(); i++) {
            otp.editTexts.get(i).requestFocus();
            otp.editTexts.get(i).setText(String.valueOf(digits.charAt(i)));
        }
    }

    /**
     * Use this for a toast that follows a server reply. It polls until the latest toast matches
     * the expected text, because the reply arrives later.
     */
    private void awaitToast(int message) {
        idleUntil(() -> context.getString(message).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks the latest toast immediately, which fits only local checks that run synchronously
     * inside the click.
     */
    private void assertToast(int message) {
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Finishing the splash alone is not enough: the next started activity must also be
     * MainActivity.
     */
    private void assertMainOpened() {
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the profile reply's data object. The authorization value is passed as given, so
     * callers add the Bearer prefix only for raw tokens. A stored user token is used as is.
     */
    private JsonObject profile(String authorization) throws Exception {
        ApiService api = ApiClient.build("https://service.example").create(ApiService.class);
        return api.getProfile("/api/user/profile", authorization).execute().body().getAsJsonObject("data");
    }

    @Test
    public void newNumberTypesCodeSetsPasswordWithInviteAndOpensMain() throws Exception {
        String inviterToken = signUp("09120000009", "inviterpass");
        // The inviter's code comes from the profile and is typed into the invite field below.
        String inviteCode = profile("Bearer " + inviterToken).get("code").getAsString();

        submitNumber("09120000001");
        LoginCodeFragment code = await(LoginCodeFragment.class);
        type(code.binding.otpView, server.lastOtp("09120000001"));
        SetPasswordFragment set = await(SetPasswordFragment.class);
        // The invite field is shown on the new-number path; on the forgot-password path it is
        // hidden.
        assertEquals(View.VISIBLE, set.binding.etInvite.getVisibility());
        set.binding.etPassword1.setText("password1");
        set.binding.etPassword2.setText("password1");
        set.binding.etInvite.setText(inviteCode);
        set.binding.tvSubmit.performClick();
        assertMainOpened();

        PrefsStore prefs = new PrefsStore(context);
        // A login that succeeded stores is_login as true and a token whose profile belongs to the
        // number that was typed.
        assertTrue(prefs.prefs.getBoolean("is_login", false));
        assertEquals("09120000001", profile(prefs.getUserToken()).get("mobile").getAsString());
        // After an accepted invite, the inviter's credit equals the server's gift_credit_amount
        // setting.
        assertEquals(server.settings().get("gift_credit_amount").getAsInt(),
                profile("Bearer " + inviterToken).get("credit_amount").getAsInt());
    }

    @Test
    public void wrongOrShortCodeResendAndBadPasswordsAreRefused() {
        submitNumber("09120000002");
        LoginCodeFragment code = await(LoginCodeFragment.class);
        OTPView otp = code.binding.otpView;
        // Five digits submit on their own, with no click. The code screen stays resumed after the
        // wrong code is refused.
        type(otp, "00000");
        awaitToast(R.string.error_invalid_code);
        assertTrue(code.isResumed());

        // after the two-minute countdown the resend link appears; resending hides it again
        assertEquals(View.GONE, code.binding.tvResend.getVisibility());
        // 121 seconds is one second past the two-minute countdown, so the resend link must be
        // visible by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(View.VISIBLE, code.binding.tvResend.getVisibility());
        String oldCode = server.lastOtp("09120000002");
        code.binding.tvResend.performClick();
        idleUntil(() -> code.binding.tvResend.getVisibility() == View.GONE);
        String newCode = server.lastOtp("09120000002");
        // Resending must produce a new code on the server; the old code is not reused.
        assertFalse(newCode.equals(oldCode));

        // delete the wrong code, type four digits and submit: too short
        for (int i = 0; i < OTPView.FIELD_COUNT; i++) {
            // Each key press goes to whichever field is current, so FIELD_COUNT deletes clear
            // every field wherever focus moves.
            otp.editTexts.get(otp.currentIndex).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        assertEquals("", otp.getStringFromFields());
        type(otp, newCode.substring(0, 4));
        // Four digits and Submit are refused by a local check, which is why the toast is asserted
        // at once.
        code.binding.tvSubmit.performClick();
        assertToast(R.string.wrong_input_code);
        // Filling the fifth field completes the code and submits it without a click.
        otp.editTexts.get(4).setText(newCode.substring(4));
        SetPasswordFragment set = await(SetPasswordFragment.class);

        // Five characters are too short. The next step sets two different passwords, and the last
        // step makes them equal but adds an unknown invite code, which the server refuses.
        set.binding.etPassword1.setText("short");
        set.binding.etPassword2.setText("short");
        set.binding.tvSubmit.performClick();
        assertToast(R.string.wrong_password_char_number);
        set.binding.etPassword2.setText("password2");
        set.binding.etPassword1.setText("password1");
        set.binding.tvSubmit.performClick();
        assertToast(R.string.error_password_equal);
        set.binding.etPassword1.setText("password2");
        set.binding.etInvite.setText("NOSUCH");
        set.binding.tvSubmit.performClick();
        awaitToast(R.string.error_invalid_password);
        assertFalse(splash.isFinishing());
        // A refused password set stores no session and keeps the launcher open.
        assertFalse(context.getSharedPreferences("Prefs", 0).getBoolean("is_login", false));
    }

    @Test
    public void codeScreenLeftBeforeTheAnswerIsLeftAlone() {
        submitNumber("09120000006");
        LoginCodeFragment code = await(LoginCodeFragment.class);
        type(code.binding.otpView, server.lastOtp("09120000006"));
        // The code screen is removed before the verify reply comes back. The assertion then shows
        // that the late reply did not open another screen.
        splash.getSupportFragmentManager().beginTransaction().remove(code).commitNow();
        idleUntilAnswered();
        assertNull(current());
    }

    @Test
    public void serverDownOnPhoneScreenShowsRetry() {
        splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        PhoneEntryFragment phone = await(PhoneEntryFragment.class);
        // The server is stopped only after the phone screen is up, so the failure hits the submit
        // call and not the launch.
        server.stop();
        phone.binding.etNumber.setText("09120000003");
        phone.binding.tvSubmit.performClick();
        awaitToast(R.string.error_try_again_message);
        // After the failure, the loading dialog is dismissed and the phone screen stays in place.
        assertFalse(phone.loadingDialog.dialog.isShowing());
        assertTrue(current() instanceof PhoneEntryFragment);
    }

    @Test
    public void existingUserIsRefusedWrongPasswordAndLogsInWithRightOne() throws Exception {
        signUp("09120000004", "password1");
        submitNumber("09120000004");
        PasswordLoginFragment login = await(PasswordLoginFragment.class);
        login.binding.etPassword.setText("password9");
        login.binding.tvSubmit.performClick();
        // A wrong password leaves the launcher open, so the same screen can be used for the right
        // password.
        awaitToast(R.string.error_invalid_password);
        assertFalse(splash.isFinishing());

        login.binding.etPassword.setText("password1");
        login.binding.tvSubmit.performClick();
        assertMainOpened();
        PrefsStore prefs = new PrefsStore(context);
        assertTrue(prefs.prefs.getBoolean("is_login", false));
        assertEquals("09120000004", profile(prefs.getUserToken()).get("mobile").getAsString());
    }

    @Test
    public void shortPasswordIsRefusedBeforeAnyCallAndServerDownShowsRetry() throws Exception {
        signUp("09120000005", "password1");
        submitNumber("09120000005");
        PasswordLoginFragment login = await(PasswordLoginFragment.class);
        // The server is stopped first. The refusal of the seven-character password therefore
        // proves that no request was needed, and the loading dialog never appeared.
        server.stop();
        login.binding.etPassword.setText("pass123");
        login.binding.tvSubmit.performClick();
        assertToast(R.string.wrong_password_char_number);
        assertFalse(login.loadingDialog.dialog.isShowing());

        // Nine characters pass the local check, so this attempt reaches the stopped server and
        // gets the retry toast.
        login.binding.etPassword.setText("password1");
        login.binding.tvSubmit.performClick();
        awaitToast(R.string.error_try_again_message);
        assertFalse(login.loadingDialog.dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void forgotPasswordByRetrievedSmsSetsNewPasswordThatLogsIn() throws Exception {
        signUp("09120000006", "password1");
        submitNumber("09120000006");
        // Forgot password on the password screen leads to the same code screen used for new
        // numbers.
        await(PasswordLoginFragment.class).binding.tvForgotPassword.performClick();
        await(LoginCodeFragment.class);

        Bundle extras = new Bundle();
        // Status code 0 is success for the SMS retriever. The broadcast carries the server's last
        // SMS text, so the code is read from the message and nothing is typed.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(0));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, server.lastSms("09120000006"));
        splash.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        SetPasswordFragment set = await(SetPasswordFragment.class);
        assertEquals(View.GONE, set.binding.etInvite.getVisibility());
        set.binding.etPassword1.setText("newpassword");
        set.binding.etPassword2.setText("newpassword");
        set.binding.tvSubmit.performClick();
        assertMainOpened();

        // log out and in again with the new password
        SharedPreferences prefs = context.getSharedPreferences("Prefs", 0);
        // Clearing the preferences file ends the local session, and the launcher then asks for the
        // number again.
        prefs.edit().clear().commit();
        submitNumber("09120000006");
        PasswordLoginFragment login = await(PasswordLoginFragment.class);
        login.binding.etPassword.setText("newpassword");
        login.binding.tvSubmit.performClick();
        assertMainOpened();
        // No toast appeared during the whole test, so neither step raised an error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
