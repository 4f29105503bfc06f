/*
 * First login screen, where the phone number is typed. onCreateView binds the layout's six views
 * by hand and throws, naming the first one that is missing. onViewCreated builds the
 * non-cancelable loading dialog and the PrefsStore, sets the bold font on the terms and privacy
 * links, and attaches click listeners to submit, support, privacy and terms. Each listener
 * receives this fragment, and the public loadingDialog and prefs fields are reachable through it.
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

import app.core.PrefsStore;
import app.databinding.PhoneEntryBinding;
import app.dialog.LoadingDialog;
import app.listeners.ActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.MultiClickListener;
import app.listeners.ProfileClickListener;

import com.app.mediakha.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * PhoneEntryFragment - login screen where the user enters a phone number
 */
public final class PhoneEntryFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public PhoneEntryBinding binding;
    public LoadingDialog loadingDialog;
    public PrefsStore prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login_number, container, false);

        // Lookups run in a fixed order and id is updated before each one, so the error below
        // reports the first missing view; with et_number present and tv_privacy absent, it names
        // tv_privacy.
        int id = R.id.et_number;
        EditText etNumber = ViewBindings.findChildViewById(root, R.id.et_number);
        if (etNumber != null) {
            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(root, R.id.tv_privacy);
            if (tvPrivacy != null) {
                id = R.id.tv_submit;
                TextView tvSubmit = ViewBindings.findChildViewById(root, R.id.tv_submit);
                if (tvSubmit != null) {
                    id = R.id.tvSupport;
                    TextView tvSupport = ViewBindings.findChildViewById(root, R.id.tvSupport);
                    if (tvSupport != null) {
                        id = R.id.tv_terms;
                        TextView tvTerms = ViewBindings.findChildViewById(root, R.id.tv_terms);
                        if (tvTerms != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tv_title);
                            if (tvTitle != null) {
                                // Casting the root requires the layout's top element to be a
                                // RelativeLayout.
                                binding = new PhoneEntryBinding((RelativeLayout) root, etNumber, tvPrivacy,
                                        tvSubmit, tvSupport, tvTerms, tvTitle);
                                Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
                                return binding.getRoot();
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        // Thrown from onCreateView, so a layout missing any of the six views fails when the screen
        // opens rather than on a later click.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Loading Dialog
        FragmentActivity currentActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(currentActivity, "requireActivity(...)");
        // The LoadingDialog's loadingView and dialog fields are filled in below, and it is stored
        // in loadingDialog only after the AlertDialog has been built.
        LoadingDialog dialog = new LoadingDialog(currentActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);

        View dialogView = LayoutInflater.from(currentActivity).inflate(R.layout.loading_view, null);
        dialog.loadingView = dialogView.findViewById(R.id.loading_view);

        builder.setView(dialogView);
        // Back and outside taps cannot close it, so it stays open until code dismisses it.
        builder.setCancelable(false);

        dialog.dialog = builder.create();
        loadingDialog = dialog;

        // Initialize preferences
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Created here, after the view exists, so prefs is null until onViewCreated runs.
        prefs = new PrefsStore(context);

        // Set font
        Typeface boldFont = Typeface.createFromAsset(requireContext().getAssets(), "fonts/font_bold.ttf");
        binding.tvTerms.setTypeface(boldFont);
        binding.tvPrivacy.setTypeface(boldFont);

        // Setup listeners
        ActionClickListener actionListener = new ActionClickListener(this, 3);
        binding.tvSubmit.setOnClickListener(actionListener);

        ProfileClickListener profileListener = new ProfileClickListener(this, 6);
        binding.tvSupport.setOnClickListener(profileListener);

        MultiClickListener multiListener = new MultiClickListener(this, 4);
        binding.tvPrivacy.setOnClickListener(multiListener);

        ClickDispatcher dispatcher = new ClickDispatcher(this, 4);
        binding.tvTerms.setOnClickListener(dispatcher);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree; any code that touches binding after this sees null.
        binding = null;
    }
}
