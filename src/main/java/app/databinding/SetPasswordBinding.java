/*
 * Binds the set-password step: an invite field, two password fields and the title, submit and
 * support text views. inflate creates the layout and bind resolves each child by ID, throwing on
 * the first absent one, so a binding that is returned has all six children.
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
 * View binding of fragment_set_password.
 */
public final class SetPasswordBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText etInvite;
    public final EditText etPassword1;
    public final EditText etPassword2;
    public final TextView tvSubmit;
    public final TextView tvSupport;
    public final TextView tvTitle;

    public SetPasswordBinding(RelativeLayout rootView, EditText etInvite, EditText etPassword1, EditText etPassword2, TextView tvSubmit, TextView tvSupport, TextView tvTitle) {
        this.rootView = rootView;
        this.etInvite = etInvite;
        this.etPassword1 = etPassword1;
        this.etPassword2 = etPassword2;
        this.tvSubmit = tvSubmit;
        this.tvSupport = tvSupport;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and attaches afterwards only when asked; attachToParent true with a null
     * parent fails at addView.
     */
    public static SetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SetPasswordBinding bind(View rootView) {
        // Holds the ID under lookup so the failure message can name it.
        int id;
        // Six checks in a fixed order: invite, first password, second password, submit, support,
        // title; the first null breaks out to the throw.
        missingId: {
            id = R.id.et_invite;
            EditText etInvite = ViewBindings.findChildViewById(rootView, id);
            if (etInvite == null) {
                break missingId;
            }
            id = R.id.et_password1;
            EditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword1 == null) {
                break missingId;
            }
            id = R.id.et_password2;
            EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
            if (etPassword2 == null) {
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
            // Reached only when all six lookups succeed; the root is cast to RelativeLayout.
            return new SetPasswordBinding((RelativeLayout) rootView, etInvite, etPassword1, etPassword2, tvSubmit, tvSupport, tvTitle);
        }
        // For example, a layout without et_password2 passes the first two checks and fails on the
        // third, and the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
