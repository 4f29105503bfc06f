/*
 * Lists the service categories whose last word contains "instagram" as a three-column grid, where
 * tapping one opens Services2Activity for that category. onViewCreated creates the PrefsStore and
 * calls loadServices. loadServices shows the cached service list while its stored load time is
 * less than ten minutes from now in either direction; otherwise it asks the server. A server list
 * is cut to the services whose minimum-order price fits the stored credit, then saved with a new
 * load time and passed to showCategories. loadServices, showCategories and showErrorState switch
 * between the loading, error, retry and empty views of one FragmentServicesBinding.
 */
package com.dorteren.smartinsta.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.Services2Activity;
import com.dorteren.smartinsta.Model.ItemModel;
import com.dorteren.smartinsta.MyApplication;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.adapter.ServiceNameAdapter;
import app.api.ApiService;
import app.core.ApiClient;
import app.core.PrefsStore;
import app.listeners.ProfileClickListener;

import binding.FragmentServicesBinding;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The instagram tab: the instagram categories that ServicesFragment leaves out. The services come
 * from the same cache or API call and pass the same credit filter; each category opens
 * Services2Activity.
 */
public final class InstagramFragment extends Fragment {

    /**
     * Set in onCreateView and set to null in onDestroyView. Network callbacks use their own
     * captured copy rather than this field.
     */
    public FragmentServicesBinding binding;
    /**
     * Created in onViewCreated. loadServices reads the cache, token and credit through it, so it
     * must not run before that.
     */
    public PrefsStore prefs;
    /**
     * Replaced by a new adapter each time showCategories finds at least one category.
     */
    public ServiceNameAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment's host adds the returned root to the
        // container itself.
        this.binding = FragmentServicesBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before loadServices, which reads the cached list and its load time through it.
        this.prefs = new PrefsStore(this.requireContext());
        this.binding.tvTitle.setText(this.getString(R.string.tab_instagram));
        this.loadServices();
        // tvAgain is made visible only by showErrorState, so this listener only acts after a
        // failed load.
        this.binding.tvAgain.setOnClickListener(new ProfileClickListener(this, 5));
    }

    /**
     * Shows cached services if they are fresh (less than ten minutes old), else fetches them.
     */
    public final void loadServices() {
        // The callbacks keep this binding, so a late answer after onDestroyView still has views.
        final FragmentServicesBinding views = this.binding;
        views.loadingView.start();
        views.tvError.setVisibility(View.GONE);
        views.tvAgain.setVisibility(View.GONE);
        views.tvNoItem.setVisibility(View.GONE);
        // The grid layout is set on every load, before the branch, so both the cache path and the
        // network path render into three columns.
        views.rvList.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        ArrayList<ItemModel> cached = new ArrayList<>();
        // A failed cache read leaves the list empty, which forces a network fetch.
        try {
            // requireNonNull turns a null stored list into an exception too, so a null list also
            // ends up as the empty list.
            cached = Objects.requireNonNull(this.prefs.getServiceList());
        } catch (Exception ignored) {
        }
        // Taken before the request is sent. The saved load time is therefore the moment of asking,
        // not of the answer.
        final long now = new Date().getTime();
        long difference = now - this.prefs.getListLoadedTime();
        // The window runs ten minutes each way. A gap of 599999 ms uses the cache, and 600000 ms
        // fetches. A load time up to ten minutes ahead of the clock also counts as fresh.
        if (cached.size() > 0 && difference < 600000L && difference > -600000L) {
            views.loadingView.stop();
            this.showCategories(views, cached);
            return;
        }
        // The Retrofit client is built once and kept in ApiClient.retrofit. Later loads reuse it.
        if (ApiClient.retrofit == null) {
            ApiClient.retrofit = ApiClient.build("https://backend.example");
        }
        ApiService api = ApiClient.retrofit.create(ApiService.class);
        // The user token from prefs goes with the request. enqueue returns at once, and Retrofit
        // on Android runs the callback on the main thread.
        api.getServices("/api/services/zarinpal", this.prefs.getUserToken()).enqueue(new Callback<ArrayList<ItemModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ItemModel>> call, Response<ArrayList<ItemModel>> response) {
                views.loadingView.stop();
                ArrayList<ItemModel> items = response.body();
                // On a non-2xx status or an empty body, the error is logged and shown. The cache
                // and load time stay as they were, so the next load asks again.
                if (!response.isSuccessful() || items == null) {
                    MyApplication.AppUtils.logResponseError(response);
                    showErrorState(views);
                    return;
                }
                // The load time is written only after a usable answer, and it uses the time
                // captured before the call.
                prefs.setListLoadedTime(now);
                ArrayList<ItemModel> affordable = new ArrayList<>();
                for (ItemModel item : items) {
                    // The same filter as ServicesFragment: the price of the minimum order, cut to
                    // an int, must fit the stored credit.
                    int price = (int) (Integer.parseInt(item.getMin()) * item.getRate().doubleValue());
                    // Example: min "100" and rate 0.45 give 45.0, which becomes 45, so the service
                    // is kept if the stored credit parses to 45 or more. A min or credit that is
                    // not a whole number makes parseInt throw here.
                    if (price <= Integer.parseInt(prefs.getMaxPr())) {
                        affordable.add(item);
                    }
                }
                // The filtered list is saved before the isAdded check, so even an answer that
                // arrives after the fragment left still refreshes the cache.
                prefs.saveServiceList(affordable);
                // showCategories calls requireContext, which throws once the fragment has no host.
                if (!isAdded()) {
                    return;
                }
                showCategories(views, affordable);
            }

            @Override
            public void onFailure(Call<ArrayList<ItemModel>> call, Throwable throwable) {
                // Reached when no response arrived at all. The cache and load time are untouched.
                showErrorState(views);
            }
        });
    }

    /**
     * The category of a service is the last word of its category text, as in ServicesFragment;
     * only those naming instagram are listed, each once.
     */
    public final void showCategories(FragmentServicesBinding views, ArrayList<ItemModel> items) {
        // Categories keep the order in which they first appear in items.
        final ArrayList<String> categories = new ArrayList<>();
        for (ItemModel item : items) {
            String category = StringsKt.trim(item.getCategory()).toString();
            // Example: " Likes instagram-reels " trims to "Likes instagram-reels". Split on single
            // spaces, its last word is "instagram-reels". A blank category splits to one empty
            // word, which never matches.
            List<String> words = StringsKt.split(category, new String[]{" "}, false, 0);
            String name = words.get(words.size() - 1);
            // The false argument makes the match case-sensitive, so "Instagram" does not match.
            // The contains check on the list drops repeats.
            if (StringsKt.contains(name, "instagram", false) && !categories.contains(name)) {
                categories.add(name);
            }
        }
        if (categories.size() > 0) {
            // The click position indexes the same categories list that the adapter shows.
            this.adapter = new ServiceNameAdapter(this.requireContext(), categories, this.prefs, new ServiceNameAdapter.OnServiceClickListener() {
                @Override
                public final void onItemClick(int position) {
                    Intent intent = new Intent(InstagramFragment.this.requireContext(), Services2Activity.class);
                    intent.putExtra("service", categories.get(position));
                    // Both extras carry the category name.
                    intent.putExtra("serviceIcon", categories.get(position));
                    InstagramFragment.this.startActivity(intent);
                }
            });
            // No loading stop is needed in this branch, because both callers stop the loading view
            // before calling.
            views.rvList.setItemAnimator(new DefaultItemAnimator());
            views.rvList.setAdapter(this.adapter);
        } else {
            // No matching category leaves only the empty-state text visible.
            views.loadingView.stop();
            views.tvError.setVisibility(View.GONE);
            views.tvAgain.setVisibility(View.GONE);
            views.tvNoItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the Retrofit callbacks can pass in their captured binding. It stops loading,
     * shows the error and retry views, and hides the empty text.
     */
    public static void showErrorState(FragmentServicesBinding views) {
        views.loadingView.stop();
        views.tvError.setVisibility(View.VISIBLE);
        views.tvAgain.setVisibility(View.VISIBLE);
        views.tvNoItem.setVisibility(View.GONE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the views. Callbacks still pending hold their own binding copy.
        this.binding = null;
    }
}
