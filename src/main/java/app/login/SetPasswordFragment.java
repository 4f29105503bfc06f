/*
 * Builds the password-setting screen. onCreateView reads the "is_old" argument, inflates the
 * layout and binds its views by hand, failing fast if any view is absent. onViewCreated then
 * creates the loading dialog and PrefsStore, applies the bold font and password masking, and hides
 * the invite field when isOld is true. It ends by attaching click listeners that are given this
 * fragment. The binding only exists between onCreateView and onDestroyView, so onViewCreated
 * depends on onCreateView having run first.
 */
package app.login;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import app.core.PasswordMaskTransformation;
import app.core.PrefsStore;
import app.databinding.SetPasswordBinding;
import app.dialog.LoadingDialog;
import app.listeners.ActionClickListener;
import app.listeners.ClickListener;

import com.app.mediakha.R;

import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordFragment extends Fragment {
    /**
     * Non-null only while the view exists. It is set in onCreateView and cleared in onDestroyView,
     * so a later access fails at its checkNotNull.
     */
    public SetPasswordBinding binding;
    /**
     * Copied from the fragment arguments. A missing key gives false.
     */
    public Boolean isOld;
    /**
     * Assigned in onViewCreated and left for the click listeners that receive this fragment.
     */
    public LoadingDialog loadingDialog;
    public PrefsStore prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        this.isOld = requireArguments().getBoolean("is_old");
        View root = inflater.inflate(R.layout.fragment_set_password, container, false);
        // missingId always holds the id of the lookup in progress. Each successful lookup moves it
        // to the next id, so on the first failure the exception names that view. For example, if
        // et_password2 is absent, the message names et_password2.
        int missingId = R.id.et_invite;
        EditText etInvite = ViewBindings.findChildViewById(root, R.id.et_invite);
        if (etInvite != null) {
            missingId = R.id.et_password1;
            EditText etPassword1 = ViewBindings.findChildViewById(root, R.id.et_password1);
            if (etPassword1 != null) {
                missingId = R.id.et_password2;
                EditText etPassword2 = ViewBindings.findChildViewById(root, R.id.et_password2);
                if (etPassword2 != null) {
                    missingId = R.id.tv_submit;
                    TextView tvSubmit = ViewBindings.findChildViewById(root, R.id.tv_submit);
                    if (tvSubmit != null) {
                        missingId = R.id.tvSupport;
                        TextView tvSupport = ViewBindings.findChildViewById(root, R.id.tvSupport);
                        if (tvSupport != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
                            if (tvTitle != null) {
                                // The layout root is expected to be a RelativeLayout. Any other
                                // root type throws ClassCastException here.
                                RelativeLayout rootLayout = (RelativeLayout) root;
                                this.binding = new SetPasswordBinding(rootLayout, etInvite, etPassword1, etPassword2, tvSubmit, tvSupport, tvTitle);
                                Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The loading view is inflated without a parent and becomes the dialog's whole content.
        // Its inner loading_view is kept so the LoadingDialog can control it.
        View loadingLayout = LayoutInflater.from(activity).inflate(R.layout.loading_view, null);
        loadingDialog.loadingView = loadingLayout.findViewById(R.id.loading_view);
        builder.setView(loadingLayout);
        // Not cancelable, so the back key or a touch outside cannot dismiss the loading dialog.
        builder.setCancelable(false);
        loadingDialog.dialog = builder.create();
        this.loadingDialog = loadingDialog;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.prefs = new PrefsStore(context);
        // createFromAsset throws if the font asset is missing from the app's assets.
        Typeface boldTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/font_bold.ttf");
        SetPasswordBinding setPasswordBinding = this.binding;
        Intrinsics.checkNotNull(setPasswordBinding);
        setPasswordBinding.tvTitle.setTypeface(boldTypeface);
        SetPasswordBinding setPasswordBinding2 = this.binding;
        Intrinsics.checkNotNull(setPasswordBinding2);
        setPasswordBinding2.tvSubmit.setTypeface(boldTypeface);
        // Both password fields use the same masking transformation, each with its own instance.
        setPasswordBinding2.etPassword1.setTransformationMethod(new PasswordMaskTransformation());
        setPasswordBinding2.etPassword2.setTransformationMethod(new PasswordMaskTransformation());
        Boolean isOld = this.isOld;
        Intrinsics.checkNotNull(isOld);
        if (isOld.booleanValue()) {
            SetPasswordBinding setPasswordBinding3 = this.binding;
            Intrinsics.checkNotNull(setPasswordBinding3);
            // GONE, not INVISIBLE, so the hidden invite field takes no space in the layout.
            setPasswordBinding3.etInvite.setVisibility(View.GONE);
        }
        SetPasswordBinding setPasswordBinding4 = this.binding;
        Intrinsics.checkNotNull(setPasswordBinding4);
        // The listeners are attached last, after loadingDialog, prefs and the view setup are in
        // place. Each receives this fragment and an integer code.
        setPasswordBinding4.tvSupport.setOnClickListener(new ClickListener(this, 8));
        SetPasswordBinding setPasswordBinding5 = this.binding;
        Intrinsics.checkNotNull(setPasswordBinding5);
        setPasswordBinding5.tvSubmit.setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree, while the fragment itself may
        // outlive it.
        this.binding = null;
    }
}
