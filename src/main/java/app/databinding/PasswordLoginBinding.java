/*
 * Binds the password step of login: the password field plus the title, submit, forgot-password and
 * support text views. inflate creates the layout, and bind looks up each child by ID, failing fast
 * with the missing ID's name so a returned binding has no null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;

/**
 * View binding of fragment_login_password.
 */
public final class PasswordLoginBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText etPassword;
    public final TextView tvForgotPassword;
    public final TextView tvSubmit;
    public final TextView tvSupport;
    public final TextView tvTitle;

    public PasswordLoginBinding(RelativeLayout rootView, EditText etPassword, TextView tvForgotPassword, TextView tvSubmit, TextView tvSupport, TextView tvTitle) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSubmit = tvSubmit;
        this.tvSupport = tvSupport;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PasswordLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached, then adds to the parent if asked; attachToParent true needs a
     * non-null parent.
     */
    public static PasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasswordLoginBinding bind(View rootView) {
        // Tracks the ID of the current lookup so the throw below can name the view that was not
        // found.
        int id;
        // Each failed lookup breaks out here; getting through all five checks reaches the
        // constructor.
        missingId: {
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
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
            // The cast requires the layout root to be a RelativeLayout.
            return new PasswordLoginBinding((RelativeLayout) rootView, etPassword, tvForgotPassword, tvSubmit, tvSupport, tvTitle);
        }
        // For example, if et_password is found but tv_forgot_password is not, id still holds the
        // second ID and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
