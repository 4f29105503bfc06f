package app.login;

import app.adapter.StoreAdapter;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.dorteren.smartinsta.Model.Data_StoreModel;
import com.dorteren.smartinsta.Model.StoreModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles every page after the first. It relies on the previous response having left a footer item
 * at the end of the adapter.
 */
public final class StoreLoadMoreCallback implements Callback<Data_StoreModel> {
    /**
     * Shares the fragment's paging state with StoreFirstPageCallback and
     * StoreFragmentScrollListener.
     */
    public final StoreFragment fragment;

    public StoreLoadMoreCallback(StoreFragment storeFragment) {
        this.fragment = storeFragment;
    }

    @Override
    public void onResponse(Call<Data_StoreModel> call, Response<Data_StoreModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // After an unsuccessful or empty-bodied response, as after a failure, the next scroll to
        // the footer asks for the same page again; an empty list ends paging.
        if (response.isSuccessful()) {
            Data_StoreModel body = response.body();
            if (body == null) {
                askAgainOnNextScroll();
                return;
            }
            ArrayList<StoreModel> data = body.getData();
            Intrinsics.checkNotNull(data);
            // An empty page removes the footer and ends paging. currentPage is kept, unlike in
            // askAgainOnNextScroll.
            if (data.size() <= 0) {
                StoreAdapter footerAdapter = this.fragment.adapter;
                footerAdapter.loading = false;
                footerAdapter.items.remove(footerAdapter.items.size() - 1);
                // After the removal, size() equals the old footer index. Example: 11 items become
                // 10, and position 10 is notified as removed.
                footerAdapter.notifyItemRemoved(footerAdapter.items.size());
                this.fragment.isLoading = false;
                this.fragment.isLastPage = true;
                return;
            }
            StoreFragment storeFragment = this.fragment;
            StoreAdapter storeAdapter = storeFragment.adapter;
            Intrinsics.checkNotNull(storeAdapter);
            storeAdapter.loading = false;
            ArrayList<StoreModel> items = storeAdapter.items;
            Intrinsics.checkNotNull(items);
            // remove the loading footer item
            int footerPosition = items.size() - 1;
            // Assumes the last item is the footer added earlier; on an empty list the index here
            // is -1.
            storeAdapter.getItem(footerPosition);
            items.remove(footerPosition);
            storeAdapter.notifyItemRemoved(footerPosition);
            // Cleared here after a non-empty page arrives, which lets StoreFragmentScrollListener
            // trigger loadMore again.
            storeFragment.isLoading = false;
            // This is the same body as above, read again after the footer is removed.
            Data_StoreModel pageBody = response.body();
            Intrinsics.checkNotNull(pageBody);
            ArrayList<StoreModel> pageItems = pageBody.getData();
            Intrinsics.checkNotNull(pageItems);
            StoreAdapter listAdapter = storeFragment.adapter;
            Intrinsics.checkNotNull(listAdapter);
            listAdapter.addItems(pageItems);
            // Same rule as the first page: add another footer while currentPage differs from
            // totalPages, otherwise set isLastPage to end paging.
            if (storeFragment.currentPage != storeFragment.totalPages) {
                StoreAdapter footerAdapter = storeFragment.adapter;
                Intrinsics.checkNotNull(footerAdapter);
                footerAdapter.loading = true;
                // an empty item at the end serves as the loading footer
                StoreModel footer = new StoreModel();
                ArrayList<StoreModel> footerItems = footerAdapter.items;
                Intrinsics.checkNotNull(footerItems);
                footerItems.add(footer);
                int newFooterPosition = footerItems.size() - 1;
                footerAdapter.notifyItemInserted(newFooterPosition);
                return;
            } else {
                storeFragment.isLastPage = true;
                return;
            }
        }
        // Reached only when the status is unsuccessful.
        askAgainOnNextScroll();
    }

    /**
     * A transport failure leaves the footer in place. Only isLoading and currentPage are reset.
     */
    @Override
    public void onFailure(Call<Data_StoreModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        askAgainOnNextScroll();
    }

    /** Clears isLoading and steps page back, so the next scroll to the footer asks for the same page again. */
    private void askAgainOnNextScroll() {
        this.fragment.isLoading = false;
        // Example: a failed request for page 3 sets currentPage back to 2. The next loadMoreItems
        // raises it to 3 and asks for page 3 again.
        this.fragment.currentPage--;
    }
}
