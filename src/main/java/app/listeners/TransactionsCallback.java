package app.listeners;

import com.dorteren.smartinsta.Activity.TransactionsActivity;
import com.dorteren.smartinsta.Model.Data_TransactionsModel;
import com.dorteren.smartinsta.Model.TransactionsModel;

import app.adapter.TransactionAdapter;
import x9.Call;
import x9.Callback;
import x9.Response;
import z8.Intrinsics;

import java.util.ArrayList;

/**
 * Appends one page of transactions to the activity's adapter. While more pages remain, the list
 * ends in an empty placeholder row.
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
        // On failure the error is only printed; the adapter, placeholder and loading flags are
        // left unchanged.
        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<Data_TransactionsModel> apiCall, Response<Data_TransactionsModel> apiResponse) {
        ArrayList<TransactionsModel> data;
        Data_TransactionsModel body;
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse.isSuccessful() && (body = apiResponse.body) != null) {
            data = body.getData();
            Intrinsics.checkNotNull(data);
            // An empty page changes nothing, and isLastPage is not set either.
            if (data.size() > 0) {
                TransactionsActivity transactionsActivity = this.activity;
                TransactionAdapter adapter = transactionsActivity.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.loading = false;
                ArrayList<TransactionsModel> arrayList = adapter.items;
                Intrinsics.checkNotNull(arrayList);
                // This assumes the last row is the placeholder added by an earlier page; an empty
                // list would make the index -1 and throw.
                int size = arrayList.size() - 1;
                TransactionsModel lastItem = arrayList.get(size);
                Intrinsics.checkNotNullExpressionValue(lastItem, "get(...)");
                arrayList.remove(size);
                adapter.a.d(size);
                transactionsActivity.isLoading = false;
                Data_TransactionsModel data_TransactionsModel = apiResponse.body;
                Intrinsics.checkNotNull(data_TransactionsModel);
                ArrayList<TransactionsModel> data2 = data_TransactionsModel.getData();
                Intrinsics.checkNotNull(data2);
                TransactionAdapter adapter2 = transactionsActivity.adapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.addItems(data2);
                // Paging ends when pageNumber equals pageSize. For example, with 3 and 3 the page
                // is marked last and no placeholder is appended.
                if (transactionsActivity.pageNumber != transactionsActivity.pageSize) {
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
                    adapter4.a.c(size2);
                    return;
                }
                transactionsActivity.isLastPage = true;
            }
        }
    }
}
