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
                    OrderAdapter adapter3 = activity.adapter;
                    adapter3.loadingMore = false;

                    // drop the loading placeholder at the end of the list
                    ArrayList<OrderModel> orders = adapter3.orders;
                    // The last item must be the placeholder appended by the previous page.
                    // Removing it before addOrders keeps the new orders after the old ones.
                    int position = orders.size() - 1;
                    OrderModel orderModel = orders.get(position);
                    orders.remove(position);
                    adapter3.notifyItemRemoved(position);

                    activity.isLoading = false;

                    ArrayList<OrderModel> nextPageItems = body.getData();
                    OrderAdapter adapter1 = activity.adapter;
                    adapter1.addOrders(nextPageItems);

                    // Uses the same end check as the first page. A new placeholder goes at the end
                    // unless currentPage equals totalPages.
                    boolean condition = activity.currentPage == activity.totalPages;
                    if (!condition) {
                        OrderAdapter adapter4 = activity.adapter;

                        adapter4.loadingMore = true;
                        OrderModel emptyOrderModel = new OrderModel();
                        ArrayList<OrderModel> orders2 = adapter4.orders;
                        orders2.add(emptyOrderModel);
                        int position2 = orders2.size() - 1;
                        adapter4.notifyItemInserted(position2);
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
