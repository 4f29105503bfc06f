package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.github.loadingview.LoadingView;

/**
 * View binding of fragment_services, the category grid of the services and instagram tabs.
 */
public final class FragmentServicesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoadingView loadingView;
    public final RecyclerView rvList;
    public final TextView tvAgain;
    public final TextView tvError;
    public final TextView tvNoItem;
    public final TextView tvTitle;

    public FragmentServicesBinding(LinearLayout rootView, LoadingView loadingView, RecyclerView rvList, TextView tvAgain,
            TextView tvError, TextView tvNoItem, TextView tvTitle) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.rvList = rvList;
        this.tvAgain = tvAgain;
        this.tvError = tvError;
        this.tvNoItem = tvNoItem;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated with no parent, so the root gets no layout params from one.
     */
    public static FragmentServicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated unattached and then added by hand, so parent must be non-null
     * whenever attachToParent is true.
     */
    public static FragmentServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order. The first missing one breaks out of the
     * labeled block, and id still holds its resource id for the message.
     */
    public static FragmentServicesBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tv_again;
            TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvAgain == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tv_no_item;
            TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
            if (tvNoItem == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type fails this cast with
            // ClassCastException.
            return new FragmentServicesBinding((LinearLayout) rootView, loadingView, rvList, tvAgain, tvError, tvNoItem,
                    tvTitle);
        }
        // Reached only through break missingId. getResourceName gives the full package:type/name
        // of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
