/*
 * Binds the store screen layout: a content container with a list, a loading indicator, an
 * empty-state container and three text views. inflate creates the layout and bind gathers the
 * children by ID from its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.github.loadingview.LoadingView;

/**
 * View binding of activity_store.
 */
public final class ActivityStoreBinding implements ViewBinding {
    /**
     * The layout root; bind casts the given view to LinearLayout.
     */
    public final LinearLayout rootView;
    public final RelativeLayout layoutContent;
    public final LinearLayout layoutEmpty;
    /**
     * Found by the loading_view ID; like the other child fields it is null if the layout lacks
     * that ID.
     */
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;
    public final TextView tvAgain;
    public final TextView tvError;
    public final TextView tvSupport;

    public ActivityStoreBinding(LinearLayout rootView, RelativeLayout layoutContent, LinearLayout layoutEmpty, LoadingView loadingView, RecyclerView recyclerView, TextView tvAgain, TextView tvError, TextView tvSupport) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.tvAgain = tvAgain;
        this.tvError = tvError;
        this.tvSupport = tvSupport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and adds the view to the parent only when asked; then bind reads the
     * children from that root.
     */
    public static ActivityStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup is checked here: an ID absent from the layout leaves its field null rather than
     * throwing, so callers see null fields if the layout changes.
     */
    public static ActivityStoreBinding bind(View rootView) {
        return new ActivityStoreBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.layout_content),
                ViewBindings.findChildViewById(rootView, R.id.layout_empty),
                ViewBindings.findChildViewById(rootView, R.id.loading_view),
                ViewBindings.findChildViewById(rootView, R.id.recycler_view),
                ViewBindings.findChildViewById(rootView, R.id.tv_again),
                ViewBindings.findChildViewById(rootView, R.id.tv_error),
                ViewBindings.findChildViewById(rootView, R.id.tv_support));
    }
}
