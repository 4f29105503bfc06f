/*
 * Binds the referral screen layout: the constructor finds the loading indicator, invited-count
 * text, list and two buttons by ID. Lookups are not checked, so a view absent from the layout
 * leaves its field null instead of failing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.mediakha.R;
import com.github.loadingview.LoadingView;

/**
 * View binding of activity_referral.
 */
public final class ReferralBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach the root through getRoot.
     */
    private final LinearLayout rootView;
    public final LoadingView loading;
    public final TextView invitedCountText;
    public final RecyclerView recyclerView;
    public final Button retryButton;
    public final Button shareButton;

    /**
     * Only bind calls this, so every binding starts from a root that was cast to LinearLayout.
     */
    private ReferralBinding(LinearLayout rootView) {
        this.rootView = rootView;
        loading = rootView.findViewById(R.id.loading);
        invitedCountText = rootView.findViewById(R.id.invited_count_text);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        retryButton = rootView.findViewById(R.id.retry_button);
        shareButton = rootView.findViewById(R.id.share_button);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReferralBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached, adds the root to the parent only when asked, then binds.
     */
    public static ReferralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReferralBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ReferralBinding((LinearLayout) rootView);
    }
}
