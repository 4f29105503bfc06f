package app.listeners;

import android.view.View;

import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Model.Data_TransactionsModel;
import com.dorteren.smartinsta.Model.TransactionsModel;

import app.adapter.TransactionAdapter;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Appends one page of transactions to the activity's adapter. While more pages remain, the list
 * ends in an empty placeholder row. On the first page an empty answer shows the empty view and a
 * failure the error view with retry.
 */
public final class TransactionsCallback implements Callback<Data_TransactionsModel> {
    public final TransactionsActivity activity;

    public TransactionsCallback(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    @Override
    public final void onFailure(Call<Data_TransactionsModel> apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // On failure the error is printed and the placeholder stays; a failed first page shows
        // the retry state, and after a later one the next scroll asks for that page again.
        t.printStackTrace();
        if (this.activity.currentPage == 1) {
            this.activity.showRetryState();
        } else {
            this.activity.isLoading = false;
            this.activity.currentPage--;
        }
    }

    @Override
    public final void onResponse(Call<Data_TransactionsModel> apiCall, Response<Data_TransactionsModel> apiResponse) {
        ArrayList<TransactionsModel> data;
        Data_TransactionsModel body;
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        TransactionsActivity transactionsActivity = this.activity;
        try {
            transactionsActivity.binding.loadingView.stop();
        } catch (Exception e) {
        }
        if (apiResponse.isSuccessful() && (body = apiResponse.body()) != null) {
            data = body.getData();
            Intrinsics.checkNotNull(data);
            // A later empty page changes nothing, and isLastPage is not set either.
            if (data.size() > 0) {
                TransactionAdapter adapter = transactionsActivity.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.loading = false;
                ArrayList<TransactionsModel> arrayList = adapter.items;
                Intrinsics.checkNotNull(arrayList);
                // After the first page the last row is the placeholder added by the earlier page;
                // the first page starts from an empty list and has none to remove.
                if (transactionsActivity.currentPage != 1) {
                    int size = arrayList.size() - 1;
                    TransactionsModel lastItem = arrayList.get(size);
                    Intrinsics.checkNotNullExpressionValue(lastItem, "get(...)");
                    arrayList.remove(size);
                    adapter.notifyItemRemoved(size);
                }
                transactionsActivity.isLoading = false;
                transactionsActivity.totalPages = body.getMeta().getLastPage();
                Data_TransactionsModel data_TransactionsModel = apiResponse.body();
                Intrinsics.checkNotNull(data_TransactionsModel);
                ArrayList<TransactionsModel> data2 = data_TransactionsModel.getData();
                Intrinsics.checkNotNull(data2);
                TransactionAdapter adapter2 = transactionsActivity.adapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.addItems(data2);
                // Paging ends when currentPage equals totalPages. For example, with 3 and 3 the page
                // is marked last and no placeholder is appended.
                if (transactionsActivity.currentPage != transactionsActivity.totalPages) {
                    TransactionAdapter adapter3 = transactionsActivity.adapter;
                    Intrinsics.checkNotNull(adapter3);
                    adapter3.loading = true;
                    TransactionAdapter adapter4 = transactionsActivity.adapter;
                    Intrinsics.checkNotNull(adapter4);
                    // append an empty row while more pages remain
                    TransactionsModel responseModel = new TransactionsModel();
                    ArrayList<TransactionsModel> arrayList2 = adapter4.items;
                    Intrinsics.checkNotNull(arrayList2);
                    arrayList2.add(responseModel);
                    // The index of the new placeholder is used for the insert notification.
                    int size2 = arrayList2.size() - 1;
                    adapter4.notifyItemInserted(size2);
                    return;
                }
                transactionsActivity.isLastPage = true;
            } else if (transactionsActivity.currentPage == 1) {
                // Only the empty view stays visible; the list, error view and retry button are
                // hidden.
                transactionsActivity.binding.recyclerView.setVisibility(View.GONE);
                transactionsActivity.binding.errorView.setVisibility(View.GONE);
                transactionsActivity.binding.retryButton.setVisibility(View.GONE);
                transactionsActivity.binding.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (transactionsActivity.currentPage == 1) {
            transactionsActivity.showRetryState();
        }
    }
}
