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

/**
 * Handles one page of the store list and decides whether another page may be requested.
 */
public final class StoreDataCallback implements Callback<Data_StoreModel> {
    public final StoreActivity activity;

    public StoreDataCallback(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    @Override
    public final void onResponse(Call<Data_StoreModel> call, Response<Data_StoreModel> response) {
        Data_StoreModel data_StoreModel;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        StoreActivity storeActivity = this.activity;
        ActivityStoreBinding activityStoreBinding = storeActivity.binding;
        Integer num = null;
        // binding must be initialised before any response arrives; otherwise this throws.
        if (activityStoreBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityStoreBinding.loadingView.stop();
        // A non-2xx status and a missing body are both shown as an error.
        if (!response.isSuccessful() || (data_StoreModel = response.body()) == null) {
            storeActivity.showError();
            return;
        }
        ArrayList<StoreModel> data = data_StoreModel.getData();
        Intrinsics.checkNotNull(data);
        // An empty page leaves totalPages and the adapter unchanged, and swaps the list for the
        // empty layout.
        if (data.size() <= 0) {
            // Nothing to list: show the empty state
            ActivityStoreBinding emptyBinding = storeActivity.binding;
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
        Meta meta = data_StoreModel.getMeta();
        if (meta != null) {
            num = meta.getLastPage();
        }
        // Meta and its lastPage must both be present; if either is missing, this throws.
        Intrinsics.checkNotNull(num);
        storeActivity.totalPages = num;
        ArrayList<StoreModel> pageItems = data_StoreModel.getData();
        Intrinsics.checkNotNull(pageItems);
        StoreAdapter storeAdapter = storeActivity.adapter;
        Intrinsics.checkNotNull(storeAdapter);
        storeAdapter.addItems(pageItems);
        // When more pages remain, a blank StoreModel is appended as a footer row. For example,
        // with 10 items the list grows to 11 and the footer is inserted at position 10.
        if (storeActivity.currentPage != storeActivity.totalPages) {
            StoreAdapter storeAdapter2 = storeActivity.adapter;
            Intrinsics.checkNotNull(storeAdapter2);
            storeAdapter2.loading = true;
            StoreModel storeModel = new StoreModel();
            ArrayList<StoreModel> arrayList = storeAdapter2.items;
            Intrinsics.checkNotNull(arrayList);
            arrayList.add(storeModel);
            int size = arrayList.size() - 1;
            storeAdapter2.notifyItemInserted(size);
            return;
        }
        // On the last page isLastPage is set, so StoreScrollListener triggers no further loads.
        storeActivity.isLastPage = true;
    }

    @Override
    public final void onFailure(Call<Data_StoreModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Transport or conversion failures show the same error state as a bad response.
        t.printStackTrace();
        this.activity.showError();
    }
}
