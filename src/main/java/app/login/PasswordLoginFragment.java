/*
 * Password step of login for the phone number handed in through the fragment arguments under
 * "number". onCreateView binds the layout's views by hand. onViewCreated builds the non-cancelable
 * loading dialog and the PrefsStore, sets fonts and the password mask, and attaches click
 * listeners to the support, submit and forgot-password views. loadingDialog and prefs are public
 * because PasswordLoginCallback reads them, and that callback calls showRetryError when the
 * request fails.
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
import app.databinding.PasswordLoginBinding;
import app.dialog.LoadingDialog;
import app.listeners.ActionClickListener;
import app.listeners.ClickListener;
import app.listeners.ProfileClickListener;

import com.app.mediakha.R;
import com.dorteren.smartinsta.MyApplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * PasswordLoginFragment - login screen where the user enters the password
 * for the number passed in the arguments.
 */
public final class PasswordLoginFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    public PasswordLoginBinding binding;
    /**
     * Null if the arguments bundle has no "number" entry.
     */
    public String phoneNumber;
    public LoadingDialog loadingDialog;
    public PrefsStore prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Get phone number from navigation arguments
        Bundle args = requireArguments();
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        phoneNumber = args.getString("number");

        View root = inflater.inflate(R.layout.fragment_login_password, container, false);

        // id always holds the view currently being looked up, so when one is missing the exception
        // below names it; if tv_submit is absent, id is R.id.tv_submit at the throw.
        int id = R.id.et_password;
        EditText etPassword = ViewBindings.findChildViewById(root, R.id.et_password);
        if (etPassword != null) {
            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(root, R.id.tv_forgot_password);
            if (tvForgotPassword != null) {
                id = R.id.tv_submit;
                TextView tvSubmit = ViewBindings.findChildViewById(root, R.id.tv_submit);
                if (tvSubmit != null) {
                    id = R.id.tvSupport;
                    TextView tvSupport = ViewBindings.findChildViewById(root, R.id.tvSupport);
                    if (tvSupport != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
                        if (tvTitle != null) {
                            // The layout's root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            binding = new PasswordLoginBinding((RelativeLayout) root, etPassword, tvForgotPassword,
                                    tvSubmit, tvSupport, tvTitle);
                            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
                            return binding.getRoot();
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing, turning a layout mismatch into an
        // immediate, named failure when the screen opens.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Loading Dialog
        FragmentActivity currentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity(...)");
        LoadingDialog dialog = new LoadingDialog(currentActivity);

        // The dialog view and AlertDialog are built here and stored into the LoadingDialog's
        // fields, so it is complete before any listener can show it.
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        View dialogView = LayoutInflater.from(currentActivity).inflate(R.layout.loading_view, null);
        dialog.loadingView = dialogView.findViewById(R.id.loading_view);

        builder.setView(dialogView);
        // Non-cancelable, so Back or an outside tap cannot close it while a request runs; it stays
        // open until dismiss is called.
        builder.setCancelable(false);

        dialog.dialog = builder.create();
        loadingDialog = dialog;

        // Initialize preferences
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Must exist before submit is clicked, because PasswordLoginCallback writes the token and
        // the logged-in flag through it.
        prefs = new PrefsStore(context);

        // Set font
        Typeface boldFont = Typeface.createFromAsset(requireContext().getAssets(), "fonts/font_bold.ttf");
        binding.tvSupport.setTypeface(boldFont);
        binding.tvForgotPassword.setTypeface(boldFont);
        binding.etPassword.setTransformationMethod(new PasswordMaskTransformation());

        // Support Button
        ClickListener clickListener = new ClickListener(this, 6);
        binding.tvSupport.setOnClickListener(clickListener);

        // Submit Button
        ActionClickListener actionListener = new ActionClickListener(this, 4);
        binding.tvSubmit.setOnClickListener(actionListener);

        // Forgot Password Link
        ProfileClickListener profileListener = new ProfileClickListener(this, 7);
        binding.tvForgotPassword.setOnClickListener(profileListener);
    }

    /**
     * Shows generic retry error
     */
    public final void showRetryError() {
        // Called from PasswordLoginCallback.onFailure when the request does not complete; it
        // closes the loading dialog before showing the toast.
        LoadingDialog dialog = loadingDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();

        MyApplication.AppUtils.showToast(
                requireContext(),
                getString(R.string.error_try_again_message)
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view tree be released while the fragment
        // instance itself lives on.
        binding = null;
    }
}
