/*
 * Receives one page of store items from a Retrofit call and updates StoreActivity. It stops the
 * loading view and shows the activity's error when the response is unsuccessful, the body is null
 * or the request fails. Otherwise it appends the page to the adapter and records the last page
 * number from the response metadata. Before the last page it appends a blank StoreModel as a
 * loading footer; on the last page it marks the list as finished.
 */
package app.listeners;

import android.view.View;

import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.Model.Data_StoreModel;
import com.dorteren.smartinsta.Model.Meta;
import com.dorteren.smartinsta.Model.StoreModel;

import java.util.ArrayList;

import app.adapter.StoreAdapter;
import app.databinding.ActivityStoreBinding;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StoreDataCallback implements Callback<Data_StoreModel> {
    public final StoreActivity activity;

    public StoreDataCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Data_StoreModel> call, Response<Data_StoreModel> response) {
        Data_StoreModel body;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        StoreActivity activity = this.activity;
        ActivityStoreBinding binding = activity.binding;
        Integer lastPage = null;
        // binding is a lateinit-style property, so reading it before the activity sets it throws
        // UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.loadingView.stop();
        // Either an HTTP error status or a null body counts as failure; body is assigned inside
        // the condition so the success path can use it.
        if (!response.isSuccessful() || (body = response.body()) == null) {
            activity.showError();
            return;
        }
        ArrayList<StoreModel> data = body.getData();
        Intrinsics.checkNotNull(data);
        // An empty page leaves totalPages and the adapter unchanged, and swaps the list for the
        // empty layout.
        if (data.size() <= 0) {
            // Nothing to list: show the empty state
            ActivityStoreBinding emptyBinding = activity.binding;
            if (emptyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            emptyBinding.loadingView.stop();
            emptyBinding.recyclerView.setVisibility(View.GONE);
            emptyBinding.layoutContent.setVisibility(View.GONE);
            emptyBinding.layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        Meta meta = body.getMeta();
        if (meta != null) {
            lastPage = meta.getLastPage();
        }
        // A missing meta or lastPage makes checkNotNull throw, so every non-empty page must carry
        // metadata.
        Intrinsics.checkNotNull(lastPage);
        activity.totalPages = lastPage;
        ArrayList<StoreModel> pageItems = body.getData();
        Intrinsics.checkNotNull(pageItems);
        StoreAdapter adapter = activity.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.addItems(pageItems);
        // currentPage is advanced by StoreScrollListener before each further request. With
        // currentPage 2 and lastPage 5 a footer is added; with both at 5, isLastPage is set
        // instead.
        if (activity.currentPage != activity.totalPages) {
            StoreAdapter footerAdapter = activity.adapter;
            Intrinsics.checkNotNull(footerAdapter);
            footerAdapter.loading = true;
            // An empty StoreModel serves as the footer row while loading is true. It is added
            // straight to the adapter's items list, so notifyItemInserted at the new last index
            // must follow.
            StoreModel footer = new StoreModel();
            ArrayList<StoreModel> items = footerAdapter.items;
            Intrinsics.checkNotNull(items);
            items.add(footer);
            int footerPosition = items.size() - 1;
            footerAdapter.notifyItemInserted(footerPosition);
            return;
        }
        // On the last page isLastPage is set, so StoreScrollListener triggers no further loads.
        activity.isLastPage = true;
    }

    @Override
    public final void onFailure(Call<Data_StoreModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        this.activity.showError();
    }
}
