/*
 * Tests the profile tab and the screens it opens. openProfile signs up, adds credit, stores the
 * session, runs the launcher until it finishes, then launches the main activity it started and
 * taps the profile tab. It then waits for the mobile number to be shown and drains the intents
 * already started. The fields main, mainController and token are shared with the tests, and
 * nextStarted reads main's started intents in order. Results are checked on the fragment's views,
 * on the intents it starts, on the dialogs it shows and on the server.
 */
package com.dorteren.smartinsta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.EditProfileActivity;
import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.Activity.OrdersActivity;
import com.dorteren.smartinsta.Activity.ReferralActivity;
import com.dorteren.smartinsta.Activity.SplashActivity;
import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;

/** The profile tab (issue 15): profile, edit, referrals, social and support rows, logout. */
public class ProfileTest extends AppTestBase {
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    private String token;

    /** Signs up, runs the launcher (it stores the settings and opens the main screen), taps the profile tab. */
    private ProfileFragment openProfile(String mobile) throws Exception {
        // Signs up with zero credit.
        return openProfile(mobile, 0);
    }

    private ProfileFragment openProfile(String mobile, int credit) throws Exception {
        // token keeps the raw token, which the logout tests use to query the server.
        token = signUp(mobile, "password1");
        server.addCredit(mobile, credit);
        storeSession(token);
        // profileUpdated is static and outlives each test, so it is reset before the screens read
        // it.
        MyApplication.profileUpdated = false;
        SplashActivity splash = launch(SplashActivity.class, new Intent(context, SplashActivity.class)).get();
        idleUntil(splash::isFinishing);
        // Launching the intent the launcher started also carries over any extras the launcher put
        // on it.
        mainController = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        main = mainController.get();
        MainActivity.bottomBar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        // The profile fragment is the primary navigation fragment of the nav host's child manager;
        // it is not a direct child of the activity.
        ProfileFragment profile = (ProfileFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The mobile number is shown only after the profile reply arrives, so later checks can
        // rely on the loaded profile.
        idleUntil(() -> profile.tvNumber.length() > 0);
        // The loop body is empty: each call removes one started intent. Once the loop ends,
        // nextStarted returns only what a test's own clicks start.
        while (nextStarted() != null) {
            // drop what the main screen started on its own (the permission request)
        }
        return profile;
    }

    private static void layOut(RecyclerView list) {
        // The list is measured and laid out at a fixed 480 by 4000 size, so it binds its rows. An
        // unmeasured list holds no row views for texts or for the scroll-end check.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileLeftBeforeTheAnswerIsLeftAlone() throws Exception {
        openProfile("09120000009");
        // The test passes if nothing fails: with the server down, the reload started on resume is
        // answered only after the activity has been destroyed.
        server.stop();
        // back from the edit screen the profile loads again; the user leaves the app before the answer
        MyApplication.profileUpdated = true;
        mainController.pause().resume().postResume();
        mainController.pause().stop().destroy();
        idleUntilAnswered();
    }

    @Test
    public void showsNameMobileAndGroupedCredit() throws Exception {
        ProfileFragment profile = openProfile("09120000001", 1234567);
        // With no name or family saved, the no_name string is shown.
        assertEquals(main.getString(R.string.no_name), profile.tvName.getText().toString());
        assertEquals("09120000001", profile.tvNumber.getText().toString());
        // 1234567 is grouped as 1,234,567 between the your_credit label and the toman string.
        assertEquals(main.getString(R.string.your_credit) + ": 1,234,567 " + main.getString(R.string.toman),
                profile.tvCredit.getText().toString());
    }

    @Test
    public void editSavesNameAndFamilyAndTheProfileShowsThem() throws Exception {
        ProfileFragment profile = openProfile("09120000002");
        profile.ivEdit.performClick();
        Intent next = nextStarted();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        // Main is paused while the edit screen is in front. Resuming it later runs the reload that
        // shows the saved name.
        mainController.pause();
        EditProfileActivity edit = launch(EditProfileActivity.class, next).get();
        idleUntil(() -> edit.binding.mobileInput.length() > 0);
        assertEquals("09120000002", edit.binding.mobileInput.getText().toString());
        edit.binding.nameInput.setText("Ali");
        edit.binding.familyInput.setText("Rezaei");
        edit.binding.saveButton.performClick();
        idleUntil(edit::isFinishing);
        mainController.resume();
        // The name and the family are shown joined by one space.
        idleUntil(() -> profile.tvName.getText().toString().equals("Ali Rezaei"));
    }

    @Test
    public void failedSaveKeepsTheEditScreenOpen() throws Exception {
        // The edit screen is launched directly, without the profile tab, because only its save
        // path is tested here.
        storeSession(signUp("09120000003", "password1"));
        MyApplication.profileUpdated = false;
        EditProfileActivity edit = launch(EditProfileActivity.class, new Intent(context, EditProfileActivity.class)).get();
        idleUntil(() -> edit.binding.mobileInput.length() > 0);
        server.stop();
        edit.binding.nameInput.setText("Ali");
        edit.binding.saveButton.performClick();
        idleUntil(() -> !edit.loadingDialog.dialog.isShowing());
        assertFalse(edit.isFinishing());
        // A failed save leaves the flag false, so the profile would not reload.
        assertFalse(MyApplication.profileUpdated);
    }

    @Test
    public void referralListShowsInviteesAndShareSendsTheCode() throws Exception {
        ProfileFragment profile = openProfile("09120000004");
        String code = profile.referralCode;
        // The three-argument signUp registers the new number with the profile's referral code as
        // its invite.
        signUp("09130000001", "password1", code);
        signUp("09130000002", "password1", code);
        profile.llReferral.performClick();
        Intent next = nextStarted();
        assertEquals(ReferralActivity.class.getName(), next.getComponent().getClassName());
        // The referral code is passed to the referral screen as the referral_code extra.
        assertEquals(code, next.getStringExtra("referral_code"));
        ReferralActivity referral = launch(ReferralActivity.class, next).get();
        idleUntil(() -> referral.adapter.getItemCount() == 2);
        layOut(referral.binding.recyclerView);
        assertTrue(texts(referral.binding.recyclerView).containsAll(Arrays.asList("09130000002", "09130000001")));
        assertEquals(referral.getString(R.string.invited_persons) + ": 2",
                referral.binding.invitedCountText.getText().toString());

        referral.binding.shareButton.performClick();
        Intent chooser = shadowOf(referral).getNextStartedActivity();
        // The share button starts a chooser, and the real ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the formatted free_share_message with the code, then a line break,
        // then the server's site_download_link.
        assertEquals(referral.getString(R.string.free_share_message, code) + "\n"
                        + server.settings().get("site_download_link").getAsString(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void referralListLoadsTheNextPageAtTheEnd() throws Exception {
        String inviter = signUp("09120000005", "password1");
        storeSession(inviter);
        ApiService api = ApiClient.build("https://service.example").create(ApiService.class);
        String code = api.getProfile("/api/user/profile", "Bearer " + inviter).execute().body()
                .getAsJsonObject("data").get("code").getAsString();
        // i runs from 10 to 21, so twelve invitees sign up, 09130000010 through 09130000021.
        for (int i = 10; i < 22; i++) {
            signUp("091300000" + i, "password1", code);
        }
        Intent intent = new Intent(context, ReferralActivity.class).putExtra("referral_code", code);
        ReferralActivity referral = launch(ReferralActivity.class, intent).get();
        // a full first page (10) and the loading row
        idleUntil(() -> referral.adapter.getItemCount() == 11);
        assertFalse(referral.isLastPage);
        // Laying out brings the loading row into view, and that is what requests the second page.
        layOut(referral.binding.recyclerView);
        idleUntil(() -> referral.isLastPage);
        // The second page holds the last two invitees, and the loading row is gone, so the count
        // is 12.
        assertEquals(12, referral.adapter.getItemCount());
        assertFalse(referral.adapter.loading);
        // Row 11 is the first invitee signed up, so the list runs from newest to oldest: 21 down
        // to 12 on page one, then 11 and 10.
        assertEquals("09130000010", referral.adapter.items.get(11).getMobile());
    }

    @Test
    public void referralListFailureShowsRetryThatLoadsAgain() throws Exception {
        storeSession(signUp("09120000006", "password1"));
        server.stop();
        ReferralActivity referral = launch(ReferralActivity.class,
                new Intent(context, ReferralActivity.class).putExtra("referral_code", "x")).get();
        View retry = referral.binding.retryButton;
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        retry.performClick();
        // A click hides the retry button at once. The repeated call fails again against the
        // stopped server and shows the button again.
        assertEquals(View.GONE, retry.getVisibility());
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowsOpenTheirScreensAndIntents() throws Exception {
        // The settings are changed before openProfile, because the launcher run inside it stores
        // them.
        server.settings().addProperty("telegram_channel", "example_channel");
        server.settings().addProperty("instagram_page", "example_page");
        ProfileFragment profile = openProfile("09120000007");

        profile.cvTelegram.performClick();
        // The channel row builds a resolve link from the telegram_channel setting.
        assertEquals("tg://resolve?domain=example_channel", nextStarted().getDataString());
        profile.cvInstagram.performClick();
        Intent instagram = nextStarted();
        assertEquals("https://instagram.com/_u/example_page", instagram.getDataString());
        // The page row's intent is aimed at the app package by name and carries the page in its
        // link.
        assertEquals("com.instagram.android", instagram.getPackage());

        profile.llSupport.performClick();
        Dialog support = ShadowDialog.getLatestDialog();
        assertTrue(support.isShowing());
        support.findViewById(R.id.tv_whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+989000000000", nextStarted().getDataString());
        // Choosing a support option starts its link and closes the dialog.
        assertFalse(support.isShowing());

        profile.llCredit.performClick();
        assertEquals(StoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        profile.llTransaction.performClick();
        assertEquals(TransactionsActivity.class.getName(), nextStarted().getComponent().getClassName());
        profile.llOrder.performClick();
        assertEquals(OrdersActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsWithoutGiftOrPagesHideTheirRows() throws Exception {
        // A gift amount of 0 disables the referral row. Both - and an empty value count as having
        // no page, and hide its row.
        server.settings().addProperty("gift_credit_amount", 0);
        server.settings().addProperty("telegram_channel", "-");
        server.settings().addProperty("instagram_page", "");
        ProfileFragment profile = openProfile("09120000008");
        assertEquals(View.GONE, profile.cvTelegram.getVisibility());
        assertEquals(View.GONE, profile.cvInstagram.getVisibility());
        profile.llReferral.performClick();
        // With no gift, the referral row starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToTheLauncher() throws Exception {
        ProfileFragment profile = openProfile("09120000009");
        profile.llLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idleUntil(main::isFinishing);
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After logout the stored token is an empty string, and the server answers the old token
        // with 401, so the session ended there as well.
        assertEquals("", new PrefsStore(context).getUserToken());
        ApiService api = ApiClient.build("https://service.example").create(ApiService.class);
        assertEquals(401, api.getProfile("/api/user/profile", "Bearer " + token).execute().code());
    }

    @Test
    public void logoutNoOrServerDownKeepsTheSession() throws Exception {
        ProfileFragment profile = openProfile("09120000010");
        profile.llLogout.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_no).performClick();
        // No closes the dialog and does nothing else.
        assertFalse(ask.isShowing());

        server.stop();
        profile.llLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        idleUntil(() -> main.getString(R.string.error_try_again_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        // The stored token keeps its Bearer prefix, and it is left unchanged when logout fails.
        assertEquals("Bearer " + token, new PrefsStore(context).getUserToken());
    }
}
