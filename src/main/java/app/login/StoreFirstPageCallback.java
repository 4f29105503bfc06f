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

/**
 * Handles the first page of the store list. It shows an error or empty state, or fills the adapter
 * and decides whether more pages follow.
 */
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
        // Any exception here is swallowed, including the uninitialized loadingView case, so a
        // missing spinner never stops the response from being handled.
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
        if (!response.isSuccessful()) {
            storeFragment.showError();
            return;
        }
        Data_StoreModel data_StoreModel = response.body();
        if (data_StoreModel == null) {
            storeFragment.showError();
            return;
        }
        Integer lastPageNumber = null;
        ArrayList<StoreModel> data = data_StoreModel.getData();
        Intrinsics.checkNotNull(data);
        // An empty first page shows only the no-item view.
        // totalPages and the adapter stay untouched.
        if (data.size() <= 0) {
            storeFragment.getClass();
            try {
                LoadingView loadingView2 = storeFragment.loadingView;
                if (loadingView2 != null) {
                    loadingView2.stop();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
            } catch (Exception ignored) {
            }
            View view = storeFragment.tvError;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvError");
                throw null;
            }
            view.setVisibility(View.GONE);
            View view2 = storeFragment.tvAgain;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAgain");
                throw null;
            }
            view2.setVisibility(View.GONE);
            View view3 = storeFragment.tvNoItem;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
                throw null;
            }
        }
        // A response without meta, or without a last page, leaves lastPageNumber null, and the
        // check below then throws NullPointerException.
        Meta meta = data_StoreModel.getMeta();
        if (meta != null) {
            lastPageNumber = meta.getLastPage();
        }
        Intrinsics.checkNotNull(lastPageNumber);
        // totalPages holds the last page reported by the server; currentPage is the page last
        // requested.
        // Example: page 1 with last page 3 adds a footer, while page 3 with last page 3 sets
        // isLastPage.
        storeFragment.totalPages = lastPageNumber.intValue();
        Data_StoreModel data_StoreModel2 = response.body();
        Intrinsics.checkNotNull(data_StoreModel2);
        ArrayList<StoreModel> data2 = data_StoreModel2.getData();
        Intrinsics.checkNotNull(data2);
        StoreAdapter storeAdapter = storeFragment.adapter;
        Intrinsics.checkNotNull(storeAdapter);
        storeAdapter.addItems(data2);
        // While more pages remain, one footer item is appended. StoreLoadMoreCallback removes the last
        // item when the next page arrives, so the footer must be at the end.
        if (storeFragment.currentPage != storeFragment.totalPages) {
            StoreAdapter storeAdapter2 = storeFragment.adapter;
            Intrinsics.checkNotNull(storeAdapter2);
            storeAdapter2.loading = true;
            // an empty item at the end serves as the loading footer
            StoreModel footerModel = new StoreModel();
            ArrayList<StoreModel> items = storeAdapter2.items;
            Intrinsics.checkNotNull(items);
            items.add(footerModel);
            int footerPosition = items.size() - 1;
            storeAdapter2.notifyItemInserted(footerPosition);
        } else {
            // Setting isLastPage stops StoreFragmentScrollListener from requesting further pages.
            storeFragment.isLastPage = true;
        }
    }

    @Override
    public void onFailure(Call<Data_StoreModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        this.fragment.showError();
    }
}
