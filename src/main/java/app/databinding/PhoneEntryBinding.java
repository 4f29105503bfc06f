/*
 * Binds the phone-number entry step of login: the number field and the title, submit, support,
 * terms and privacy text views. inflate creates the layout and hands the root to bind, which
 * resolves each child by ID and throws on the first one absent, naming it.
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
 * View binding of fragment_login_number.
 */
public final class PhoneEntryBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText etNumber;
    public final TextView tvPrivacy;
    public final TextView tvSubmit;
    public final TextView tvSupport;
    public final TextView tvTerms;
    public final TextView tvTitle;

    public PhoneEntryBinding(RelativeLayout rootView, EditText etNumber, TextView tvPrivacy, TextView tvSubmit, TextView tvSupport, TextView tvTerms, TextView tvTitle) {
        this.rootView = rootView;
        this.etNumber = etNumber;
        this.tvPrivacy = tvPrivacy;
        this.tvSubmit = tvSubmit;
        this.tvSupport = tvSupport;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PhoneEntryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching so the returned root is the layout itself; when
     * attachToParent is true it is added to the parent afterwards, which must then be non-null.
     */
    public static PhoneEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PhoneEntryBinding bind(View rootView) {
        // Last ID tried; on failure it identifies the missing view.
        int id;
        // Six lookups run in order; any null breaks to the throw below, so later views are not
        // checked once one is missing.
        missingId: {
            id = R.id.et_number;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }
            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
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
            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all six views exist; the root must be a RelativeLayout for the
            // cast to succeed.
            return new PhoneEntryBinding((RelativeLayout) rootView, etNumber, tvPrivacy, tvSubmit, tvSupport, tvTerms, tvTitle);
        }
        // getResourceName turns the numeric ID back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
