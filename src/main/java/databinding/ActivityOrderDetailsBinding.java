/*
 * Gives typed access to the views of activity_order_details, the screen for one order. Both
 * inflate overloads end in bind. bind resolves the fourteen child views by id in field order and
 * builds the binding only when each lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find. The root view must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;

/**
 * View binding of activity_order_details, the details of one order.
 */
public final class ActivityOrderDetailsBinding implements ViewBinding {
    /**
     * The layout's top view, handed back by getRoot.
     */
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvOrderCode;
    public final LinearLayout llLink;
    public final TextView tvLink;
    public final TextView tvRequestCount;
    public final TextView tvRemainsCount;
    public final LinearLayout llRefundedCount;
    public final TextView tvPrice;
    public final LinearLayout llRefundedPrice;
    public final TextView tvRefundedPrice;
    public final TextView tvStatus;
    public final LinearLayout llRefund;
    public final TextView tvTrackingCode;
    public final TextView tvClose;

    /**
     * Stores what it is given without checks. bind is where each view is confirmed.
     */
    public ActivityOrderDetailsBinding(LinearLayout rootView, TextView tvTitle, TextView tvOrderCode, LinearLayout llLink, TextView tvLink, TextView tvRequestCount, TextView tvRemainsCount, LinearLayout llRefundedCount, TextView tvPrice, LinearLayout llRefundedPrice, TextView tvRefundedPrice, TextView tvStatus, LinearLayout llRefund, TextView tvTrackingCode, TextView tvClose) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvOrderCode = tvOrderCode;
        this.llLink = llLink;
        this.tvLink = tvLink;
        this.tvRequestCount = tvRequestCount;
        this.tvRemainsCount = tvRemainsCount;
        this.llRefundedCount = llRefundedCount;
        this.tvPrice = tvPrice;
        this.llRefundedPrice = llRefundedPrice;
        this.tvRefundedPrice = tvRefundedPrice;
        this.tvStatus = tvStatus;
        this.llRefund = llRefund;
        this.tvTrackingCode = tvTrackingCode;
        this.tvClose = tvClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflated root is not attached anywhere.
     */
    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand below. This keeps the returned view
        // the layout root even when a parent is supplied.
        View root = inflater.inflate(R.layout.activity_order_details, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree containing these ids, whether it came from inflate or from elsewhere.
     */
    public static ActivityOrderDetailsBinding bind(View rootView) {
        // Kept outside the block so the failing id is still known at the throw.
        int id;
        // A break from any lookup jumps past the return to the throw.
        missingId: {
            id = R.id.tvTitle;
            // The lookup searches the children of rootView and their descendants, not rootView
            // itself.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvOrderCode;
            TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCode == null) {
                break missingId;
            }
            id = R.id.llLink;
            LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
            if (llLink == null) {
                break missingId;
            }
            id = R.id.tvLink;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }
            id = R.id.tvRequestCount;
            TextView tvRequestCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRequestCount == null) {
                break missingId;
            }
            id = R.id.tvRemainsCount;
            TextView tvRemainsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainsCount == null) {
                break missingId;
            }
            id = R.id.llRefundedCount;
            // The result takes the declared type, so a view with this id of a different class
            // throws ClassCastException.
            LinearLayout llRefundedCount = ViewBindings.findChildViewById(rootView, id);
            if (llRefundedCount == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.llRefundedPrice;
            LinearLayout llRefundedPrice = ViewBindings.findChildViewById(rootView, id);
            if (llRefundedPrice == null) {
                break missingId;
            }
            id = R.id.tvRefundedPrice;
            TextView tvRefundedPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvRefundedPrice == null) {
                break missingId;
            }
            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            id = R.id.llRefund;
            LinearLayout llRefund = ViewBindings.findChildViewById(rootView, id);
            if (llRefund == null) {
                break missingId;
            }
            id = R.id.tvTrackingCode;
            TextView tvTrackingCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackingCode == null) {
                break missingId;
            }
            id = R.id.tvClose;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            // Runs only after all fourteen views are found. The cast needs a LinearLayout root.
            return new ActivityOrderDetailsBinding((LinearLayout) rootView, tvTitle, tvOrderCode, llLink, tvLink, tvRequestCount, tvRemainsCount, llRefundedCount, tvPrice, llRefundedPrice, tvRefundedPrice, tvStatus, llRefund, tvTrackingCode, tvClose);
        }
        // getResourceName turns the id into its package:id/name form. For example, a missing
        // tvClose is reported by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
