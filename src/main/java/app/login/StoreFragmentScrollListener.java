package app.login;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.EndlessScrollListener;
import com.dorteren.smartinsta.Fragment.StoreFragment;

/**
 * Connects EndlessScrollListener to StoreFragment. The paging state it checks lives in the
 * fragment's isLastPage and isLoading fields.
 */
public final class StoreFragmentScrollListener extends EndlessScrollListener {
    public final StoreFragment fragment;

    public StoreFragmentScrollListener(StoreFragment storeFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = storeFragment;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.isLastPage;
    }

    @Override
    public boolean isLoading() {
        return this.fragment.isLoading;
    }

    @Override
    public void loadMoreItems() {
        StoreFragment storeFragment = this.fragment;
        // isLoading is set before scheduling, so it blocks repeat triggers during the 100 ms
        // delay and the request itself. currentPage advances by exactly one per call.
        storeFragment.isLoading = true;
        storeFragment.currentPage++;
        // new Handler() binds to the calling thread's looper, so loadNextPage runs on that thread
        // 100 ms later.
        new Handler().postDelayed(() -> storeFragment.loadNextPage(), 100L);
    }

    /**
     * A plain downward scroll does nothing. Only loadMoreItems drives paging.
     */
    @Override
    public void onScrolledDown() {
    }
}
