/*
 * Handles each referral page after the first for ReferralActivity. A successful page with items
 * removes the placeholder row at the end of the adapter's list, clears the activity's isLoading
 * flag, adds the new items, and then either appends a new placeholder or sets isLastPage. It
 * shares the adapter's items and loading flag, and the activity's currentPage, totalPages and
 * isLastPage, with the first-page callback. That callback must run first, so that a placeholder is
 * at the end. An empty page, a null body, an unsuccessful response or a failed call changes none
 * of this state.
 */
package app.listeners;

import app.adapter.AffiliateAdapter;
import com.dorteren.smartinsta.Activity.ReferralActivity;
import com.dorteren.smartinsta.Model.AffiliateModel;
import com.dorteren.smartinsta.Model.Data_AffiliateModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AffiliateLoadMoreCallback implements Callback<Data_AffiliateModel> {

    private final ReferralActivity activity;

    public AffiliateLoadMoreCallback(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Data_AffiliateModel> call, Response<Data_AffiliateModel> response) {
        if (response.isSuccessful()) {
            Data_AffiliateModel body = response.body();
            if (body != null) {
                ArrayList<AffiliateModel> data = body.getData();
                // An empty page skips every step below, including the isLoading reset.
                if (data.size() > 0) {
                    AffiliateAdapter adapter = activity.adapter;

                    adapter.loading = false;
                    // drop the loading placeholder at the end of the list
                    ArrayList<AffiliateModel> items = adapter.items;
                    // The last element must be the placeholder added by the previous callback. On
                    // an empty list, position would be -1 and get would throw.
                    int position = items.size() - 1;
                    AffiliateModel footer = items.get(position);
                    items.remove(position);
                    adapter.notifyItemRemoved(position);

                    // isLoading is cleared only here, after the placeholder is gone and before the
                    // new rows are added.
                    activity.isLoading = false;

                    ArrayList<AffiliateModel> pageItems = body.getData();
                    AffiliateAdapter listAdapter = activity.adapter;
                    listAdapter.addItems(pageItems);

                    // When currentPage reaches totalPages, isLastPage is set and no placeholder
                    // is added again. Otherwise a fresh placeholder goes at the end.
                    boolean onLastPage = activity.currentPage == activity.totalPages;
                    if (!onLastPage) {
                        AffiliateAdapter footerAdapter = activity.adapter;

                        footerAdapter.loading = true;
                        AffiliateModel placeholder = new AffiliateModel();
                        ArrayList<AffiliateModel> footerItems = footerAdapter.items;
                        footerItems.add(placeholder);
                        int footerPosition = footerItems.size() - 1;
                        footerAdapter.notifyItemInserted(footerPosition);
                    } else {
                        activity.isLastPage = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<Data_AffiliateModel> call, Throwable t) {
        // Unlike the orders callbacks, a failure only logs. isLoading and currentPage keep their
        // values.
        t.printStackTrace();
    }
}
