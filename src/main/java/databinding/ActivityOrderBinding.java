/*
 * Holds typed references to the views of the activity_order layout, so an activity can use them
 * without looking up ids itself. inflate builds the layout and hands its root to bind. bind looks
 * up the twenty child views by id in declaration order and returns a binding only when every one
 * is found. The first missing view stops the search, and its resource name goes into a
 * NullPointerException. The root is cast to LinearLayout, so the layout must have one at its top.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.mohammedalaa.seekbar.RangeSeekBarView;

/**
 * View binding of activity_order, the order form of a service.
 */
public final class ActivityOrderBinding implements ViewBinding {
    /**
     * The top view of the layout, which getRoot returns.
     */
    public final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvInternet;
    public final TextView tvError;
    public final TextView tvAgain;
    public final LinearLayout llAll;
    public final WebView webView;
    public final EditText linkInput;
    public final ImageView ivPaste;
    public final TextView tvMin;
    public final TextView tvMax;
    /**
     * A range seek bar from an external library, bound by id like the other views.
     */
    public final RangeSeekBarView rangeSeekbar;
    public final EditText etCount;
    public final TextView tvPriceK;
    public final TextView tvComments;
    public final CardView cvComments;
    public final EditText entryInput;
    public final ImageView ivAdd;
    public final RecyclerView rvComment;
    public final TextView tvPrice;
    public final LinearLayout llAccept;

    /**
     * This constructor does not check its arguments. bind is the path that verifies every view
     * exists before calling it.
     */
    public ActivityOrderBinding(LinearLayout rootView, TextView tvTitle, TextView tvInternet, TextView tvError, TextView tvAgain, LinearLayout llAll, WebView webView, EditText linkInput, ImageView ivPaste, TextView tvMin, TextView tvMax, RangeSeekBarView rangeSeekbar, EditText etCount, TextView tvPriceK, TextView tvComments, CardView cvComments, EditText entryInput, ImageView ivAdd, RecyclerView rvComment, TextView tvPrice, LinearLayout llAccept) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvInternet = tvInternet;
        this.tvError = tvError;
        this.tvAgain = tvAgain;
        this.llAll = llAll;
        this.webView = webView;
        this.linkInput = linkInput;
        this.ivPaste = ivPaste;
        this.tvMin = tvMin;
        this.tvMax = tvMax;
        this.rangeSeekbar = rangeSeekbar;
        this.etCount = etCount;
        this.tvPriceK = tvPriceK;
        this.tvComments = tvComments;
        this.cvComments = cvComments;
        this.entryInput = entryInput;
        this.ivAdd = ivAdd;
        this.rvComment = rvComment;
        this.tvPrice = tvPrice;
        this.llAccept = llAccept;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout attributes have no parent to resolve against.
     */
    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the layout's own root. Passing true
        // would return the parent, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose descendants carry these ids, for example one already inflated
     * elsewhere.
     */
    public static ActivityOrderBinding bind(View rootView) {
        // Declared outside the labeled block so the throw can name the id whose lookup failed.
        int id;
        // Any break leaves this block and goes straight to the throw below, skipping the return.
        missingId: {
            id = R.id.tvTitle;
            // The search looks below rootView through its children, not at rootView itself.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvInternet;
            TextView tvInternet = ViewBindings.findChildViewById(rootView, id);
            if (tvInternet == null) {
                break missingId;
            }
            id = R.id.tvError;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tvAgain;
            TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvAgain == null) {
                break missingId;
            }
            id = R.id.llAll;
            LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.linkInput;
            EditText linkInput = ViewBindings.findChildViewById(rootView, id);
            if (linkInput == null) {
                break missingId;
            }
            id = R.id.ivPaste;
            ImageView ivPaste = ViewBindings.findChildViewById(rootView, id);
            if (ivPaste == null) {
                break missingId;
            }
            id = R.id.tvMin;
            TextView tvMin = ViewBindings.findChildViewById(rootView, id);
            if (tvMin == null) {
                break missingId;
            }
            id = R.id.tvMax;
            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
            if (tvMax == null) {
                break missingId;
            }
            id = R.id.rangeSeekbar;
            // The found view is cast to the declared type, so a view with this id but another
            // class throws ClassCastException.
            RangeSeekBarView rangeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekbar == null) {
                break missingId;
            }
            id = R.id.etCount;
            EditText etCount = ViewBindings.findChildViewById(rootView, id);
            if (etCount == null) {
                break missingId;
            }
            id = R.id.tvPriceK;
            TextView tvPriceK = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceK == null) {
                break missingId;
            }
            id = R.id.tvComments;
            TextView tvComments = ViewBindings.findChildViewById(rootView, id);
            if (tvComments == null) {
                break missingId;
            }
            id = R.id.cvComments;
            CardView cvComments = ViewBindings.findChildViewById(rootView, id);
            if (cvComments == null) {
                break missingId;
            }
            id = R.id.entryInput;
            EditText entryInput = ViewBindings.findChildViewById(rootView, id);
            if (entryInput == null) {
                break missingId;
            }
            id = R.id.ivAdd;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.rvComment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.llAccept;
            LinearLayout llAccept = ViewBindings.findChildViewById(rootView, id);
            if (llAccept == null) {
                break missingId;
            }
            // Reached only when all twenty lookups succeed. A root that is not a LinearLayout
            // fails the cast.
            return new ActivityOrderBinding((LinearLayout) rootView, tvTitle, tvInternet, tvError, tvAgain, llAll, webView, linkInput, ivPaste, tvMin, tvMax, rangeSeekbar, etCount, tvPriceK, tvComments, cvComments, entryInput, ivAdd, rvComment, tvPrice, llAccept);
        }
        // Example: if tvMin were absent, the message would end in its full resource name, such as
        // package:id/tvMin.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
