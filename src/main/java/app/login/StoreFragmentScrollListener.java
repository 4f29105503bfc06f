package app.login;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.EndlessScrollListener;
import com.dorteren.smartinsta.Fragment.StoreFragment;

public final class StoreFragmentScrollListener extends EndlessScrollListener {
    public final StoreFragment fragment;

    public StoreFragmentScrollListener(StoreFragment storeFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = storeFragment;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.paused;
    }

    @Override
    public boolean isLoading() {
        return this.fragment.loaded;
    }

    @Override
    public void loadMoreItems() {
        StoreFragment storeFragment = this.fragment;
        // loaded is set before scheduling, so isLoading blocks repeat triggers during the 100 ms
        // delay and the request itself. page advances by exactly one per call.
        storeFragment.loaded = true;
        storeFragment.page++;
        new Handler().postDelayed(() -> storeFragment.loadNextPage(), 100L);
    }

    @Override
    public void onScrolledDown() {
    }
}
