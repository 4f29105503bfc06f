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

    public TransactionsCallback(TransactionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Data_TransactionsModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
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
    public final void onResponse(Call<Data_TransactionsModel> call, Response<Data_TransactionsModel> response) {
        ArrayList<TransactionsModel> data;
        Data_TransactionsModel body;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        TransactionsActivity activity = this.activity;
        try {
            activity.binding.loadingView.stop();
        } catch (Exception e) {
        }
        if (response.isSuccessful() && (body = response.body()) != null) {
            data = body.getData();
            Intrinsics.checkNotNull(data);
            // A later empty page changes nothing, and isLastPage is not set either.
            if (data.size() > 0) {
                TransactionAdapter adapter = activity.adapter;
                Intrinsics.checkNotNull(adapter);
                adapter.loading = false;
                ArrayList<TransactionsModel> items = adapter.items;
                Intrinsics.checkNotNull(items);
                // After the first page the last row is the placeholder added by the earlier page;
                // the first page starts from an empty list and has none to remove.
                if (activity.currentPage != 1) {
                    int footer = items.size() - 1;
                    TransactionsModel footerItem = items.get(footer);
                    Intrinsics.checkNotNullExpressionValue(footerItem, "get(...)");
                    items.remove(footer);
                    adapter.notifyItemRemoved(footer);
                }
                activity.isLoading = false;
                activity.totalPages = body.getMeta().getLastPage();
                Data_TransactionsModel pageBody = response.body();
                Intrinsics.checkNotNull(pageBody);
                ArrayList<TransactionsModel> pageItems = pageBody.getData();
                Intrinsics.checkNotNull(pageItems);
                TransactionAdapter listAdapter = activity.adapter;
                Intrinsics.checkNotNull(listAdapter);
                listAdapter.addItems(pageItems);
                // Paging ends when currentPage equals totalPages. For example, with 3 and 3 the page
                // is marked last and no placeholder is appended.
                if (activity.currentPage != activity.totalPages) {
                    TransactionAdapter footerAdapter = activity.adapter;
                    Intrinsics.checkNotNull(footerAdapter);
                    footerAdapter.loading = true;
                    TransactionAdapter placeholderAdapter = activity.adapter;
                    Intrinsics.checkNotNull(placeholderAdapter);
                    // append an empty row while more pages remain
                    TransactionsModel placeholder = new TransactionsModel();
                    ArrayList<TransactionsModel> placeholderItems = placeholderAdapter.items;
                    Intrinsics.checkNotNull(placeholderItems);
                    placeholderItems.add(placeholder);
                    // The index of the new placeholder is used for the insert notification.
                    int placeholderPosition = placeholderItems.size() - 1;
                    placeholderAdapter.notifyItemInserted(placeholderPosition);
                    return;
                }
                activity.isLastPage = true;
            } else if (activity.currentPage == 1) {
                // Only the empty view stays visible; the list, error view and retry button are
                // hidden.
                activity.binding.recyclerView.setVisibility(View.GONE);
                activity.binding.errorView.setVisibility(View.GONE);
                activity.binding.retryButton.setVisibility(View.GONE);
                activity.binding.emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (activity.currentPage == 1) {
            activity.showRetryState();
        }
    }
}
