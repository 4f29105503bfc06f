package com.dorteren.smartinsta.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AffiliateAdapter;
import app.api.ApiService;
import app.core.ApiClient;
import app.core.EndlessScrollListener;
import app.core.PrefsStore;
import app.databinding.ReferralBinding;
import app.listeners.AffiliateFirstPageCallback;
import app.listeners.AffiliateLoadMoreCallback;
import app.listeners.ClickListener;
import app.listeners.ReferralClickListener;

/**
 * The users who signed up with the referral code (extra "referral_code"), page by page, and the
 * share button for the code.
 */
public final class ReferralActivity extends AppCompatActivity {
    public ReferralBinding binding;
    public AffiliateAdapter adapter;
    public PrefsStore prefs;
    /**
     * The last page number from the first page's meta.
     */
    public Integer totalPages;
    /**
     * Pages start at 1. loadAffiliates asks for currentPage, so it must still be 1 for the first
     * load.
     */
    public int currentPage = 1;
    public boolean isLastPage;
    public boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReferralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs = new PrefsStore(this);
        String referralCode = getIntent().getStringExtra("referral_code");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AffiliateAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadMoreItems() {
                // The scroll listener reads isLoading(); setting it before the request keeps a
                // second page from being asked for while this one is pending.
                isLoading = true;
                // Advanced before the request: after page 1, the first load-more asks for page 2.
                currentPage++;
                api().getAffiliates("/api/user/affiliates", prefs.getUserToken(), currentPage)
                        .enqueue(new AffiliateLoadMoreCallback(ReferralActivity.this));
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void onScrolledDown() {
            }
        });

        binding.retryButton.setOnClickListener(new ClickListener(this, 3));
        // The referral code is passed as is; it is null when the extra is missing.
        binding.shareButton.setOnClickListener(new ReferralClickListener(this, referralCode));
        loadAffiliates();
    }

    private ApiService api() {
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://backend.example");
        }
        return ApiClient.retrofit.create(ApiService.class);
    }

    /**
     * Loads the first page; AffiliateFirstPageCallback fills the list.
     */
    public void loadAffiliates() {
        // A retry leaves currentPage unchanged, so a failed first load asks for the same page
        // again.
        binding.retryButton.setVisibility(View.GONE);
        binding.loading.start();
        api().getAffiliates("/api/user/affiliates", prefs.getUserToken(), currentPage)
                .enqueue(new AffiliateFirstPageCallback(this));
    }

    /**
     * The first page failed: the loading stops and the retry button shows.
     */
    public void showRetry() {
        binding.loading.stop();
        binding.retryButton.setVisibility(View.VISIBLE);
    }
}
