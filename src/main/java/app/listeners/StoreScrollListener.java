/*
 * Connects endless scrolling in the store list to StoreActivity's paging state. The base
 * EndlessScrollListener reads isLastPage and isLoading from the activity. loadMoreItems marks a
 * load in progress, advances currentPage and schedules loadNextPage.
 */
package app.listeners;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorteren.smartinsta.Activity.StoreActivity;

import app.core.EndlessScrollListener;

public final class StoreScrollListener extends EndlessScrollListener {
    public final StoreActivity activity;

    public StoreScrollListener(StoreActivity storeActivity, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.activity = storeActivity;
    }

    @Override
    public final boolean isLastPage() {
        return activity.isLastPage;
    }

    @Override
    public final boolean isLoading() {
        return activity.isLoading;
    }

    @Override
    public final void loadMoreItems() {
        StoreActivity storeActivity = this.activity;
        storeActivity.isLoading = true;
        storeActivity.currentPage++;
        // isLoading is set before the delayed call, so it already reads true during the 100 ms
        // before loadNextPage runs. The Handler is bound to the current thread's looper.
        new Handler().postDelayed(storeActivity::loadNextPage, 100L);
    }

    @Override
    public final void onScrolledDown() {
    }
}
