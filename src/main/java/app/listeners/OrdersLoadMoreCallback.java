package app.listeners;

import app.adapter.OrderAdapter;
import com.dorteren.smartinsta.Activity.OrdersActivity;
import com.dorteren.smartinsta.Model.Data_OrderModel;
import com.dorteren.smartinsta.Model.OrderModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles pages after the first. Only a successful page with items adds rows. Otherwise the
 * placeholder stays; after a failed call the next scroll asks for the same page again.
 */
public final class OrdersLoadMoreCallback implements Callback<Data_OrderModel> {

    private final OrdersActivity activity;

    public OrdersLoadMoreCallback(OrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Data_OrderModel> call, Response<Data_OrderModel> response) {
        if (response.isSuccessful()) {
            Data_OrderModel body = response.body();
            if (body != null) {
                ArrayList<OrderModel> data = body.getData();
                if (data.size() > 0) {
                    OrderAdapter adapter = activity.adapter;
                    adapter.loadingMore = false;

                    // drop the loading placeholder at the end of the list
                    ArrayList<OrderModel> orders = adapter.orders;
                    // The last item must be the placeholder appended by the previous page.
                    // Removing it before addOrders keeps the new orders after the old ones.
                    int position = orders.size() - 1;
                    OrderModel footer = orders.get(position);
                    orders.remove(position);
                    adapter.notifyItemRemoved(position);

                    activity.isLoading = false;

                    ArrayList<OrderModel> pageItems = body.getData();
                    OrderAdapter listAdapter = activity.adapter;
                    listAdapter.addOrders(pageItems);

                    // Uses the same end check as the first page. A new placeholder goes at the end
                    // unless currentPage equals totalPages.
                    boolean onLastPage = activity.currentPage == activity.totalPages;
                    if (!onLastPage) {
                        OrderAdapter footerAdapter = activity.adapter;

                        footerAdapter.loadingMore = true;
                        OrderModel placeholder = new OrderModel();
                        ArrayList<OrderModel> footerOrders = footerAdapter.orders;
                        footerOrders.add(placeholder);
                        int footerPosition = footerOrders.size() - 1;
                        footerAdapter.notifyItemInserted(footerPosition);
                    } else {
                        activity.isLastPage = true;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<Data_OrderModel> call, Throwable t) {
        t.printStackTrace();
        this.activity.isLoading = false;
        this.activity.currentPage--;
    }
}
