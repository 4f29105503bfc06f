/*
 * Holds typed references to the views of the login-code screen layout. inflate creates the layout
 * and hands it to bind, which looks up each required child by ID in a fixed order and throws if
 * any is absent, so a binding that is returned has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.dorteren.smartinsta.OTPView;

/**
 * View binding of fragment_login_code.
 */
public final class LoginCodeBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to RelativeLayout, so a root of another type
     * fails with ClassCastException.
     */
    public final RelativeLayout rootView;
    public final OTPView otpView;
    public final TextView tvResend;
    public final TextView tvResendTime;
    public final TextView tvSubTitle;
    public final TextView tvSubmit;
    public final TextView tvSupport;
    public final TextView tvTitle;

    public LoginCodeBinding(RelativeLayout rootView, OTPView otpView, TextView tvResend, TextView tvResendTime, TextView tvSubTitle, TextView tvSubmit, TextView tvSupport, TextView tvTitle) {
        this.rootView = rootView;
        this.otpView = otpView;
        this.tvResend = tvResend;
        this.tvResendTime = tvResendTime;
        this.tvSubTitle = tvSubTitle;
        this.tvSubmit = tvSubmit;
        this.tvSupport = tvSupport;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LoginCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and, when asked, added to the parent afterwards; with
     * attachToParent true the parent must be non-null.
     */
    public static LoginCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginCodeBinding bind(View rootView) {
        // Holds the ID being looked up, so when a lookup fails the exception names exactly that
        // view.
        int id;
        // Any missing view breaks out of this labelled block to the throw below; reaching the
        // return means all seven views were found.
        missingId: {
            id = R.id.otp_view;
            OTPView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }
            id = R.id.tv_resend;
            TextView tvResend = ViewBindings.findChildViewById(rootView, id);
            if (tvResend == null) {
                break missingId;
            }
            id = R.id.tv_resend_time;
            TextView tvResendTime = ViewBindings.findChildViewById(rootView, id);
            if (tvResendTime == null) {
                break missingId;
            }
            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }
            id = R.id.tvSupport;
            TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSupport == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new LoginCodeBinding((RelativeLayout) rootView, otpView, tvResend, tvResendTime, tvSubTitle, tvSubmit, tvSupport, tvTitle);
        }
        // For example, if otp_view is found but tv_resend is not, id still holds the tv_resend ID
        // and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
