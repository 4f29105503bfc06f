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
                OrderActivity a = (OrderActivity) target;

                // Throws if target is null, before any screen method runs.
                Intrinsics.checkNotNullParameter(a, "this$0");

                a.setupOrderViews();
                break;
            }
            case 1: {
                Services3Activity a = (Services3Activity) target;

                Intrinsics.checkNotNullParameter(a, "this$0");

                a.loadServices();
                break;
            }
            case 2: {
                SplashActivity a = (SplashActivity) target;

                Intrinsics.checkNotNullParameter(a, "this$0");

                // setPackage limits the view intent to the Bazaar app, so startActivity throws
                // ActivityNotFoundException when that app is absent.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("bazaar://details?id=" + a.appPackageName));
                intent.setPackage("com.farsitel.bazaar");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                a.startActivity(intent);
                break;
            }

            case 3: {
                LoginCodeFragment f = (LoginCodeFragment) target;

                Intrinsics.checkNotNullParameter(f, "this$0");

                // checkNotNull throws if the fragment's view binding is already cleared or not yet
                // set.
                LoginCodeBinding b = f.binding;
                Intrinsics.checkNotNull(b);
                String code = b.otpView.getStringFromFields();
                // Codes shorter than five characters only show a toast. Five or more go to
                // verifyOtp.
                if (code.length() < 5) {
                    Context ctx = f.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
                    String msg = f.getString(R.string.wrong_input_code);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    MyApplication.AppUtils.showToast(ctx, msg);
                } else {
                    f.verifyOtp(code);
                }
                break;
            }
            case 4: {
                PhoneEntryFragment f = (PhoneEntryFragment) target;

                Intrinsics.checkNotNullParameter(f, "this$0");

                String title = f.getString(R.string.terms_text);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                // The fourteen terms strings are joined with a blank line between each and passed
                // to DescActivity as the "desc" extra, with terms_text as "title".
                String desc = f.getString(R.string.terms_text1) + "\n\n" +
                        f.getString(R.string.terms_text2) + "\n\n" +
                        f.getString(R.string.terms_text3) + "\n\n" +
                        f.getString(R.string.terms_text4) + "\n\n" +
                        f.getString(R.string.terms_text5) + "\n\n" +
                        f.getString(R.string.terms_text6) + "\n\n" +
                        f.getString(R.string.terms_text7) + "\n\n" +
                        f.getString(R.string.terms_text8) + "\n\n" +
                        f.getString(R.string.terms_text9) + "\n\n" +
                        f.getString(R.string.terms_text10) + "\n\n" +
                        f.getString(R.string.terms_text11) + "\n\n" +
                        f.getString(R.string.terms_text12) + "\n\n" +
                        f.getString(R.string.terms_text13) + "\n\n" +
                        f.getString(R.string.terms_text14);
                Intent intent = new Intent(f.getContext(), DescActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                f.startActivity(intent);
                break;
            }

            case 5: {
                ServicesFragment f = (ServicesFragment) target;

                Intrinsics.checkNotNullParameter(f, "this$0");

                f.loadServices();
                break;
            }
        }
    }
}
