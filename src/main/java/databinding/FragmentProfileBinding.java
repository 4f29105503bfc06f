/*
 * Binds the profile tab's layout, rooted at a ScrollView, to its text labels, clickable
 * LinearLayout rows, two cards and an edit image. inflate creates the layout and hands it to bind.
 * bind casts the root, and the private constructor resolves every field once by id. getRoot
 * returns that ScrollView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.mediakha.R;

/**
 * View binding of fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView tvVersion;
    public final TextView tvNumber;
    public final TextView tvName;
    public final TextView tvCredit;
    public final LinearLayout llCredit;
    public final LinearLayout llCenter;
    public final LinearLayout llSeller;
    public final LinearLayout llReferral;
    public final LinearLayout llTransaction;
    public final LinearLayout llSupport;
    public final LinearLayout llLogout;
    public final LinearLayout llOrder;
    public final CardView cvTelegram;
    public final CardView cvInstagram;
    public final ImageView ivEdit;

    /**
     * Each lookup is unchecked: an id the layout lacks yields a null field, which shows up only
     * when a caller touches it.
     */
    private FragmentProfileBinding(ScrollView rootView) {
        this.rootView = rootView;
        tvVersion = rootView.findViewById(R.id.tv_version);
        tvNumber = rootView.findViewById(R.id.tv_number);
        tvName = rootView.findViewById(R.id.tv_name);
        tvCredit = rootView.findViewById(R.id.tv_credit);
        llCredit = rootView.findViewById(R.id.ll_credit);
        llCenter = rootView.findViewById(R.id.ll_center);
        llSeller = rootView.findViewById(R.id.ll_seller);
        llReferral = rootView.findViewById(R.id.ll_referral);
        llTransaction = rootView.findViewById(R.id.ll_transaction);
        llSupport = rootView.findViewById(R.id.ll_support);
        llLogout = rootView.findViewById(R.id.ll_logout);
        llOrder = rootView.findViewById(R.id.ll_order);
        cvTelegram = rootView.findViewById(R.id.cv_telegram);
        cvInstagram = rootView.findViewById(R.id.cv_instagram);
        ivEdit = rootView.findViewById(R.id.iv_edit);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root's own layout_ attributes are not applied, since
        // LayoutInflater needs a parent to build its layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the return value the
        // inflated root. LayoutInflater would return the parent itself if asked to attach.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentProfileBinding bind(View rootView) {
        // Throws ClassCastException if the given view is not a ScrollView.
        return new FragmentProfileBinding((ScrollView) rootView);
    }
}
