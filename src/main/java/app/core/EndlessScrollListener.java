/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that asks the subclass to load the
 * next page once the end of the list is visible, unless a load is running or the last page is
 * reached, and reports downward scrolls.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // The last item is in view when the first visible position plus the visible count
            // reaches the total, e.g. 40 + 10 >= 50.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            ) {
                loadMoreItems();
            }
        }

        if (dy > 1) {
            onScrolledDown();
        }
    }

    public abstract void loadMoreItems();


    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void onScrolledDown();
}
