/*
 * Routes clicks from several screens to the work each one needs. It reloads order views or service
 * lists, and opens this app's page in a specific store app. It checks an entered one-time code's
 * length before verifying it. It also builds a terms text from fourteen string resources and opens
 * it in DescActivity. Each branch only reads its target's fields and calls its methods, so the
 * target screen keeps all state.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.DescActivity;
import com.dorteren.smartinsta.Activity.OrderActivity;
import com.dorteren.smartinsta.Activity.Services3Activity;
import com.dorteren.smartinsta.Activity.SplashActivity;
import com.dorteren.smartinsta.Fragment.ServicesFragment;
import com.dorteren.smartinsta.MyApplication;

import app.binding.LoginCodeBinding;
import kotlin.jvm.internal.Intrinsics;
import app.login.LoginCodeFragment;
import app.login.PhoneEntryFragment;

/**
 * One click listener for several screens. type picks the branch, and target must be that branch's
 * class or the cast throws. Any type other than 0 to 5 does nothing.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                OrderActivity activity = (OrderActivity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The button only asks the activity to rebuild its order views; all the logic
                // stays in OrderActivity.
                activity.setupOrderViews();
                break;
            }
            case 1: {
                Services3Activity activity = (Services3Activity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The same reload is wired to a different screen by case 5 below.
                activity.loadServices();
                break;
            }
            case 2: {
                SplashActivity activity = (SplashActivity) target;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The details URI carries this app's package name. setPackage restricts the view
                // intent to that one store package, and startActivity throws
                // ActivityNotFoundException if no matching activity is installed.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("bazaar://details?id=" + activity.appPackageName));
                intent.setPackage("com.farsitel.bazaar");
                // NEW_TASK starts the store in its own task rather than on top of the splash
                // screen's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
            }

            case 3: {
                LoginCodeFragment fragment = (LoginCodeFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                LoginCodeBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The code is read from the OTP view's fields as one string, and the length check
                // only counts characters.
                String code = binding.otpView.getStringFromFields();
                // Codes under five characters get a toast and are not sent. For example, "1234" is
                // rejected and "12345" goes to verifyOtp.
                if (code.length() < 5) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    String message = fragment.getString(R.string.wrong_input_code);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    MyApplication.AppUtils.showToast(context, message);
                } else {
                    fragment.verifyOtp(code);
                }
                break;
            }
            case 4: {
                PhoneEntryFragment fragment = (PhoneEntryFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                String title = fragment.getString(R.string.terms_text);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // The fourteen paragraphs are joined with a blank line between each pair, and
                // there is none after the last.
                String desc = fragment.getString(R.string.terms_text1) + "\n\n" +
                        fragment.getString(R.string.terms_text2) + "\n\n" +
                        fragment.getString(R.string.terms_text3) + "\n\n" +
                        fragment.getString(R.string.terms_text4) + "\n\n" +
                        fragment.getString(R.string.terms_text5) + "\n\n" +
                        fragment.getString(R.string.terms_text6) + "\n\n" +
                        fragment.getString(R.string.terms_text7) + "\n\n" +
                        fragment.getString(R.string.terms_text8) + "\n\n" +
                        fragment.getString(R.string.terms_text9) + "\n\n" +
                        fragment.getString(R.string.terms_text10) + "\n\n" +
                        fragment.getString(R.string.terms_text11) + "\n\n" +
                        fragment.getString(R.string.terms_text12) + "\n\n" +
                        fragment.getString(R.string.terms_text13) + "\n\n" +
                        fragment.getString(R.string.terms_text14);
                // The title and the full text travel as string extras under the keys "title" and
                // "desc".
                Intent intent = new Intent(fragment.getContext(), DescActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                fragment.startActivity(intent);
                break;
            }

            case 5: {
                ServicesFragment fragment = (ServicesFragment) target;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.loadServices();
                break;
            }
        }
    }
}
