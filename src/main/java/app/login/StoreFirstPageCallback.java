/*
 * Handles the Retrofit response for the first page of store items. It stops the loading animation,
 * then shows an error on failure or a no-item view on an empty list. Otherwise it records the
 * server's last page, appends the items and either adds a loading footer or marks paging finished.
 * It shares state with StoreFragmentScrollListener and StoreLoadMoreCallback through the
 * fragment's currentPage, totalPages, isLoading, isLastPage and the adapter's item list. The
 * footer added here is what StoreLoadMoreCallback later removes.
 */
package app.login;

import android.view.View;

import app.adapter.StoreAdapter;
import com.dorteren.smartinsta.Fragment.StoreFragment;
import com.dorteren.smartinsta.Model.Data_StoreModel;
import com.dorteren.smartinsta.Model.Meta;
import com.dorteren.smartinsta.Model.StoreModel;
import com.github.loadingview.LoadingView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StoreFirstPageCallback implements Callback<Data_StoreModel> {
    public final StoreFragment fragment;

    public StoreFirstPageCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Data_StoreModel> call, Response<Data_StoreModel> response) {
        StoreFragment storeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // If loadingView was never initialized, the throw is caught and ignored, so the response
        // is still handled.
        try {
            LoadingView loadingView = storeFragment.loadingView;
            if (loadingView != null) {
                loadingView.stop();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
        } catch (Exception ignored) {
        }
        // Any non-2xx HTTP status goes to showError with no items added.
        if (!response.isSuccessful()) {
            storeFragment.showError();
            return;
        }
        Data_StoreModel body = response.body();
        if (body == null) {
            storeFragment.showError();
            return;
        }
        // Stays null when the body has no meta, and then the checkNotNull below throws
        // NullPointerException.
        Integer lastPage = null;
        ArrayList<StoreModel> data = body.getData();
        // A body whose data list is null throws here instead of showing the no-item view.
        Intrinsics.checkNotNull(data);
        // An empty first page shows only the no-item view.
        // totalPages and the adapter stay untouched.
        if (data.size() <= 0) {
            try {
                LoadingView emptyLoadingView = storeFragment.loadingView;
                if (emptyLoadingView != null) {
                    emptyLoadingView.stop();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
            } catch (Exception ignored) {
            }
            // Unlike the loadingView case, these views are not wrapped in a catch, so an
            // uninitialized tvError, tvAgain or tvNoItem propagates out of onResponse.
            View errorView = storeFragment.tvError;
            if (errorView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvError");
                throw null;
            }
            errorView.setVisibility(View.GONE);
            View againView = storeFragment.tvAgain;
            if (againView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAgain");
                throw null;
            }
            againView.setVisibility(View.GONE);
            View noItemView = storeFragment.tvNoItem;
            if (noItemView != null) {
                noItemView.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
                throw null;
            }
        }
        Meta meta = body.getMeta();
        if (meta != null) {
            lastPage = meta.getLastPage();
        }
        Intrinsics.checkNotNull(lastPage);
        // totalPages holds the last page reported by the server; currentPage is the page last
        // requested.
        // Example: page 1 with last page 3 adds a footer, while page 3 with last page 3 sets
        // isLastPage.
        storeFragment.totalPages = lastPage.intValue();
        // The body is read again from the response. It holds the same data checked above.
        Data_StoreModel pageBody = response.body();
        Intrinsics.checkNotNull(pageBody);
        ArrayList<StoreModel> pageItems = pageBody.getData();
        Intrinsics.checkNotNull(pageItems);
        StoreAdapter storeAdapter = storeFragment.adapter;
        Intrinsics.checkNotNull(storeAdapter);
        // New items are appended after any already in the adapter and before the footer is added.
        storeAdapter.addItems(pageItems);
        // While more pages remain, one footer item is appended. StoreLoadMoreCallback removes the last
        // item when the next page arrives, so the footer must be at the end.
        if (storeFragment.currentPage != storeFragment.totalPages) {
            StoreAdapter footerAdapter = storeFragment.adapter;
            Intrinsics.checkNotNull(footerAdapter);
            // loading marks that the adapter currently ends with a footer item.
            footerAdapter.loading = true;
            // an empty item at the end serves as the loading footer
            StoreModel footer = new StoreModel();
            ArrayList<StoreModel> items = footerAdapter.items;
            Intrinsics.checkNotNull(items);
            items.add(footer);
            // The footer is always the last index. With 10 items it lands at index 10 and the list
            // size becomes 11.
            int footerPosition = items.size() - 1;
            footerAdapter.notifyItemInserted(footerPosition);
        } else {
            // Setting isLastPage stops StoreFragmentScrollListener from requesting further pages.
            storeFragment.isLastPage = true;
        }
    }

    /**
     * Called for network errors or when the response cannot be converted. The stack trace is
     * printed and the fragment shows its error state.
     */
    @Override
    public void onFailure(Call<Data_StoreModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        this.fragment.showError();
    }
}
