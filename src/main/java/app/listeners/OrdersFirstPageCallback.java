/*
 * Loads the first page of orders into OrdersActivity. It stops the loading view, then fills the
 * adapter or shows the empty or error state. It records totalPages from meta. While more pages
 * remain, it appends a blank OrderModel at the end and sets adapter.loadingMore. The load-more
 * callback relies on that placeholder and removes it. When the first page is also the last, it
 * sets isLastPage instead.
 */
package app.listeners;

import android.view.View;

import app.adapter.OrderAdapter;
import databinding.OrdersBinding;
import com.dorteren.smartinsta.Activity.OrdersActivity;
import com.dorteren.smartinsta.Model.Data_OrderModel;
import com.dorteren.smartinsta.Model.Meta;
import com.dorteren.smartinsta.Model.OrderModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the first page of orders. A successful page with items fills the adapter, and an empty
 * one shows the empty layout. Any other outcome, including a null body or a failed call, shows the
 * error view.
 */
public final class OrdersFirstPageCallback implements Callback<Data_OrderModel> {
    private final OrdersActivity activity;

    public OrdersFirstPageCallback(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Data_OrderModel> call, Response<Data_OrderModel> response) {
        // Any exception from stopping the loading view is ignored, so the response is still
        // handled.
        try {
            OrdersBinding binding = activity.binding;
            binding.loadingView.stop();
        } catch (Exception e) {
            // ignore
        }

        if (response.isSuccessful()) {
            Data_OrderModel body = response.body();
            if (body != null) {
                ArrayList<OrderModel> data = body.getData();
                // Items present: fill the list. An empty data list falls through to the empty
                // state below.
                if (data.size() > 0) {
                    Meta meta = body.getMeta();
                    Integer lastPage = meta != null ? meta.getLastPage() : null;
                    // totalPages holds the last page number from meta. Paging ends when
                    // currentPage equals it.
                    activity.totalPages = lastPage;

                    ArrayList<OrderModel> pageItems = body.getData();
                    OrderAdapter listAdapter = activity.adapter;
                    listAdapter.addOrders(pageItems);

                    // Example: currentPage 1 and last page 3 append a placeholder, so more can be
                    // loaded. Last page 1 sets isLastPage and adds no placeholder.
                    boolean onLastPage = activity.currentPage == activity.totalPages;
                    if (!onLastPage) {
                        OrderAdapter adapter = activity.adapter;
                        // loadingMore is set along with the placeholder, so the two change
                        // together.
                        adapter.loadingMore = true;
                        OrderModel placeholder = new OrderModel();
                        ArrayList<OrderModel> orders = adapter.orders;
                        orders.add(placeholder);
                        int position = orders.size() - 1;
                        adapter.notifyItemInserted(position);
                        return;
                    }
                    activity.isLastPage = true;
                    return;
                }

                try {
                    OrdersBinding binding = activity.binding;
                    binding.loadingView.stop();
                } catch (Exception e) {
                    // ignore
                }
                OrdersBinding listBinding = activity.binding;
                // For an empty result, the list, the error view and the retry button are all
                // hidden, and only the empty view shows.
                listBinding.recyclerView.setVisibility(View.GONE);
                OrdersBinding errorBinding = activity.binding;
                errorBinding.errorView.setVisibility(View.GONE);
                OrdersBinding retryBinding = activity.binding;
                retryBinding.retryButton.setVisibility(View.GONE);
                OrdersBinding emptyBinding = activity.binding;
                emptyBinding.emptyView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached for an unsuccessful response or a null body.
        activity.showErrorView();
    }

    @Override
    public final void onFailure(Call<Data_OrderModel> call, Throwable t) {
        t.printStackTrace();
        // A network failure gets the same error view as a bad response.
        this.activity.showErrorView();
    }
}
