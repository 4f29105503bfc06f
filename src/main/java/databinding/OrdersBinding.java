/*
 * Binds the shared list layout: a RelativeLayout holding a loading indicator, an error text with a
 * retry button, an empty-list text, a RecyclerView and a no-connection text. bind checks the six
 * children in turn and stops at the first one not found, so a binding is built only when every
 * child is present. The public constructor only stores what it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.github.loadingview.LoadingView;

/**
 * View binding of orders, the list screen shared by the orders, transactions and service lists.
 */
public final class OrdersBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final LoadingView loadingView;
    public final TextView errorView;
    public final Button retryButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final TextView noConnectionView;

    public OrdersBinding(RelativeLayout rootLayout, LoadingView loadingView, TextView errorView, Button retryButton,
            TextView emptyView, RecyclerView recyclerView, TextView noConnectionView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.retryButton = retryButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.noConnectionView = noConnectionView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static OrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OrdersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrdersBinding bind(View rootView) {
        // Holds the id being searched for at each step, so after a break the exception can name
        // exactly the view that was missing.
        int id;
        // Each null check breaks out of this labeled block to the single throw below; only a run
        // where all six lookups succeed reaches the return. For example, a layout without tv_empty
        // passes the first three checks and breaks with id set to R.id.tv_empty.
        missingId: {
            id = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.tv_error;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = R.id.btn_retry;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_no_connection;
            TextView noConnectionView = ViewBindings.findChildViewById(rootView, id);
            if (noConnectionView == null) {
                break missingId;
            }
            // The root itself is not checked, so a root that is not a RelativeLayout fails here
            // with ClassCastException.
            return new OrdersBinding((RelativeLayout) rootView, loadingView, errorView, retryButton, emptyView,
                    recyclerView, noConnectionView);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
