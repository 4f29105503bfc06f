/*
 * Binds the store tab's layout, rooted at a LinearLayout: two loading indicators, a support row,
 * the item list and four text views. bind looks each child up with ViewBindings.findChildViewById
 * and passes the results straight to the public constructor without checking them. Any id not
 * found leaves its field null, and callers must allow for that.
 */
package databinding;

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
 * View binding of fragment_store (the store tab).
 */
public final class StoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LoadingView loadingView;
    public final LoadingView loadingViewCredit;
    public final RelativeLayout rlSupport;
    public final RecyclerView rvList;
    public final TextView tvAgain;
    public final TextView tvCredit;
    public final TextView tvError;
    public final TextView tvNoItem;

    public StoreBinding(LinearLayout rootView, LoadingView loadingView, LoadingView loadingViewCredit, RelativeLayout rlSupport, RecyclerView rvList, TextView tvAgain, TextView tvCredit, TextView tvError, TextView tvNoItem) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.loadingViewCredit = loadingViewCredit;
        this.rlSupport = rlSupport;
        this.rvList = rvList;
        this.tvAgain = tvAgain;
        this.tvCredit = tvCredit;
        this.tvError = tvError;
        this.tvNoItem = tvNoItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_store, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The arguments must follow the constructor's parameter order. Four of them are TextViews, so
     * swapping, say, tv_again and tv_credit would still compile but bind each field to the other
     * view. findChildViewById's generic return type is inferred from each parameter, so no casts
     * are written.
     */
    public static StoreBinding bind(View rootView) {
        return new StoreBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.loading_view),
                ViewBindings.findChildViewById(rootView, R.id.loading_view_credit),
                ViewBindings.findChildViewById(rootView, R.id.rl_support),
                ViewBindings.findChildViewById(rootView, R.id.rv_list),
                ViewBindings.findChildViewById(rootView, R.id.tv_again),
                ViewBindings.findChildViewById(rootView, R.id.tv_credit),
                ViewBindings.findChildViewById(rootView, R.id.tv_error),
                ViewBindings.findChildViewById(rootView, R.id.tv_no_item));
    }
}
