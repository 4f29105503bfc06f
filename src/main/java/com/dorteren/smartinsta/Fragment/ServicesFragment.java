/*
 * Shows the available services as a three-column grid of category names and opens
 * Services2Activity for the one tapped. onCreateView builds the binding, and onViewCreated styles
 * the window, copies the binding's views into fields and calls loadServices. loadServices reuses
 * the service list stored in PrefsStore while it is under ten minutes old. Otherwise it fetches
 * the list through Retrofit, keeps the items whose minimum order price fits the stored maximum,
 * and saves them with the request time. showCategories reduces the items to distinct category
 * names and fills the grid, while showErrorState and the no-item view cover failed and empty
 * results.
 */
package com.dorteren.smartinsta.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.Services2Activity;
import com.dorteren.smartinsta.Model.ItemModel;
import com.dorteren.smartinsta.MyApplication;
import com.github.loadingview.LoadingView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.adapter.ServiceNameAdapter;
import app.core.ApiClient;
import app.api.ApiService;
import app.core.PrefsStore;
import app.listeners.ClickDispatcher;

import binding.FragmentServicesBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fragment whose view fields start null and are set only in onViewCreated, so loadServices,
 * showCategories and showErrorState must not run before it.
 */
public final class ServicesFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated asserts it is non-null
     * before reading each view from it.
     */
    public FragmentServicesBinding binding;
    /**
     * Created in onViewCreated and used for the cached list, its load time, the user token and the
     * maximum price. Every later use asserts it is non-null, so calling loadServices or
     * showCategories before onViewCreated throws.
     */
    public PrefsStore prefs;
    /**
     * Null until onViewCreated copies them from the binding. Each method that reads one throws
     * UninitializedPropertyAccessException naming the view when it is still null.
     */
    public TextView titleView, againView, errorView, noItemView;
    public LoadingView loadingView;
    public RecyclerView listView;
    /**
     * Replaced each time showCategories finds at least one category. An empty result leaves the
     * previous adapter in place.
     */
    public ServiceNameAdapter adapter;
    /**
     * Rebuilt with three columns on every loadServices call, so a retry installs a fresh manager
     * on the list.
     */
    public GridLayoutManager layoutManager;

    /**
     * Static but also called through an instance from the Retrofit callbacks. It stops the
     * spinner, shows the error text and the retry view, and hides the no-item text. The fields are
     * checked in that order, so a null one throws only after the earlier steps have already
     * changed the screen.
     */
    public static final void showErrorState(ServicesFragment fragment) {
        String missing;
        LoadingView loading = fragment.loadingView;
        if (loading != null) {
            loading.stop();
            View error = fragment.errorView;
            if (error != null) {
                error.setVisibility(View.VISIBLE);
                View again = fragment.againView;
                if (again != null) {
                    again.setVisibility(View.VISIBLE);
                    View noItem = fragment.noItemView;
                    if (noItem != null) {
                        noItem.setVisibility(View.GONE);
                        return;
                    }
                    missing = "tvNoItem";
                } else {
                    missing = "tvAgain";
                }
            } else {
                missing = "tvError";
            }
        } else {
            missing = "loadingView";
        }
        // Reached only when one of the four fields is null. The call throws, so the throw after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException(missing);
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        // id is set to each ID before its lookup, so the exception below names the first required
        // view that is missing.
        int id = R.id.loadingView;
        LoadingView loading = ViewBindings.findChildViewById(view, R.id.loadingView);
        if (loading != null) {
            id = R.id.rv_list;
            RecyclerView list = ViewBindings.findChildViewById(view, R.id.rv_list);
            if (list != null) {
                id = R.id.tv_again;
                TextView again = ViewBindings.findChildViewById(view, R.id.tv_again);
                if (again != null) {
                    id = R.id.tv_error;
                    TextView error = ViewBindings.findChildViewById(view, R.id.tv_error);
                    if (error != null) {
                        id = R.id.tv_no_item;
                        TextView noItem = ViewBindings.findChildViewById(view, R.id.tv_no_item);
                        if (noItem != null) {
                            id = R.id.tvTitle;
                            TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (title != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException after all six lookups have succeeded.
                                LinearLayout layout = (LinearLayout) view;
                                this.binding = new FragmentServicesBinding(layout, loading, list, again, error, noItem, title);
                                return layout;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package-qualified name of the first ID whose lookup
        // returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // These flags change the host activity's window, so the purple status bar and immersive
        // mode stay after this fragment is gone.
        Window window = requireActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this.requireActivity(), R.color.purple_500));
        // setSystemUiVisibility replaces every earlier visibility flag with IMMERSIVE_STICKY
        // alone.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Must be created before loadServices runs below, because both the cache read and the
        // request token come from it.
        this.prefs = new PrefsStore(context);
        // Each of the six views is read from the binding and asserted non-null before being stored
        // in its field. All of them are needed before loadServices.
        FragmentServicesBinding titleBinding = this.binding;
        Intrinsics.checkNotNull(titleBinding);
        TextView title = titleBinding.tvTitle;
        Intrinsics.checkNotNullExpressionValue(title, "tvTitle");
        this.titleView = title;
        FragmentServicesBinding againBinding = this.binding;
        Intrinsics.checkNotNull(againBinding);
        TextView again = againBinding.tvAgain;
        Intrinsics.checkNotNullExpressionValue(again, "tvAgain");
        this.againView = again;
        FragmentServicesBinding errorBinding = this.binding;
        Intrinsics.checkNotNull(errorBinding);
        TextView error = errorBinding.tvError;
        Intrinsics.checkNotNullExpressionValue(error, "tvError");
        this.errorView = error;
        FragmentServicesBinding noItemBinding = this.binding;
        Intrinsics.checkNotNull(noItemBinding);
        TextView noItem = noItemBinding.tvNoItem;
        Intrinsics.checkNotNullExpressionValue(noItem, "tvNoItem");
        this.noItemView = noItem;
        FragmentServicesBinding loadingBinding = this.binding;
        Intrinsics.checkNotNull(loadingBinding);
        LoadingView loading = loadingBinding.loadingView;
        Intrinsics.checkNotNullExpressionValue(loading, "loadingView");
        this.loadingView = loading;
        FragmentServicesBinding listBinding = this.binding;
        Intrinsics.checkNotNull(listBinding);
        RecyclerView list = listBinding.rvList;
        Intrinsics.checkNotNullExpressionValue(list, "rvList");
        this.listView = list;
        TextView titleText = this.titleView;
        if (titleText != null) {
            titleText.setText(this.getString(R.string.services));
            // The first load starts before the retry listener is attached. A failure that comes
            // back quickly still finds the retry view visible and wired once this method returns.
            this.loadServices();
            View againButton = this.againView;
            if (againButton != null) {
                // The retry click is handled by a ClickDispatcher built with this fragment and the
                // value 5.
                againButton.setOnClickListener(new ClickDispatcher(this, 5));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tvAgain");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
            throw null;
        }
    }

    /**
     * Resets the screen to loading, then either shows the cached services at once or requests
     * them. Views are checked in order, and the first null one is named in the exception at the
     * end.
     */
    public final void loadServices() {
        String missing;
        LoadingView loading = this.loadingView;
        if (loading != null) {
            loading.start();
            View error = this.errorView;
            if (error != null) {
                error.setVisibility(View.GONE);
                View again = this.againView;
                if (again != null) {
                    again.setVisibility(View.GONE);
                    View noItem = this.noItemView;
                    if (noItem != null) {
                        noItem.setVisibility(View.GONE);
                        this.layoutManager = new GridLayoutManager(this.getContext(), 3);
                        RecyclerView list = this.listView;
                        if (list != null) {
                            list.setHasFixedSize(false);
                            RecyclerView list2 = this.listView;
                            if (list2 != null) {
                                list2.setLayoutManager(this.layoutManager);
                                // An empty default means a failed or null read from the store
                                // counts as no cache, and the request path is taken.
                                ArrayList cached = new ArrayList();
                                try {
                                    PrefsStore store = this.prefs;
                                    Intrinsics.checkNotNull(store);
                                    cached = Objects.requireNonNull(store.getServiceList());
                                } catch (Exception ignored) {
                                }
                                PrefsStore store2 = this.prefs;
                                Intrinsics.checkNotNull(store2);
                                long savedTime = store2.getListLoadedTime();
                                // Captured before the request is sent. onResponse later saves this
                                // same value as the load time, so cache age counts from the start
                                // of the request.
                                long now = new Date().getTime();
                                // Example: saved at 1,000,000 and now 1,300,000 gives 300,000 ms,
                                // five minutes, so the cache is used. The negative bound also
                                // accepts a saved time up to ten minutes ahead of the clock.
                                long difference = now - savedTime;
                                // The cached list is used while it is less than ten minutes old
                                if (cached.size() > 0 && difference < 600000L && difference > -600000L) {
                                    LoadingView loading2 = this.loadingView;
                                    if (loading2 != null) {
                                        loading2.stop();
                                        PrefsStore store3 = this.prefs;
                                        Intrinsics.checkNotNull(store3);
                                        // The services are read from the store a second time here
                                        // rather than reusing cached.
                                        this.showCategories(store3.getServiceList());
                                    } else
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                } else {
                                    // The API client is built once and shared through
                                    // ApiClient.retrofit. Later calls reuse it.
                                    if (ApiClient.retrofit == null) {
                                        // Only the first call with no shared client builds one.
                                        // Later calls and other screens reuse ApiClient.retrofit.
                                        ApiClient.retrofit = ApiClient.build("https://backend.example");
                                    }
                                    Retrofit client = ApiClient.retrofit;
                                    // If the client is still null, api stays null and the
                                    // assertion two lines down throws.
                                    ApiService api = client != null ? client.create(ApiService.class) : null;
                                    Intrinsics.checkNotNull(this.prefs);
                                    Intrinsics.checkNotNullParameter("token: " + this.prefs.getUserToken(), "text");
                                    Intrinsics.checkNotNull(api);
                                    PrefsStore prefs = this.prefs;
                                    Intrinsics.checkNotNull(prefs);
                                    // The endpoint path and the stored user token are passed as
                                    // arguments for each request.
                                    Call<ArrayList<ItemModel>> servicesCall = api.getServices("/api/services/zarinpal", prefs.getUserToken());
                                    Intrinsics.checkNotNull(servicesCall);
                                    // Retrofit on Android delivers these callbacks on the main
                                    // thread, so they may touch views directly.
                                    servicesCall.enqueue(new Callback<ArrayList<ItemModel>>() {
                                        @Override
                                        public final void onResponse(Call<ArrayList<ItemModel>> call, Response<ArrayList<ItemModel>> response) {
                                            Intrinsics.checkNotNullParameter(call, "call");
                                            Intrinsics.checkNotNullParameter(response, "response");
                                            // Stopping the spinner is wrapped so that a null
                                            // loadingView does not stop the response from being
                                            // handled.
                                            try {
                                                LoadingView loading = ServicesFragment.this.loadingView;
                                                if (loading == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                    throw null;
                                                }
                                                loading.stop();
                                            } catch (Exception ignored) {
                                            }
                                            // An unsuccessful status or a null body falls through
                                            // to the logging and error state below.
                                            if (response.isSuccessful()) {
                                                ArrayList<ItemModel> services = response.body();
                                                if (services != null) {
                                                    PrefsStore store = ServicesFragment.this.prefs;
                                                    Intrinsics.checkNotNull(store);
                                                    // Stores the request start time captured above, not
                                                    // the time the answer arrived.
                                                    store.setListLoadedTime(now);
                                                    ArrayList<ItemModel> affordable = new ArrayList<>();
                                                    Iterator<ItemModel> it = services.iterator();
                                                    while (true) {
                                                        if (!it.hasNext()) {
                                                            PrefsStore store2 = ServicesFragment.this.prefs;
                                                            Intrinsics.checkNotNull(store2);
                                                            // Only the filtered list is cached. During the
                                                            // ten-minute window the cached path shows this same
                                                            // set without checking prices again, even if the
                                                            // stored maximum changes.
                                                            store2.saveServiceList(affordable);
                                                            // A screen left before the answer came
                                                            // keeps only the cache.
                                                            if (!ServicesFragment.this.isAdded()) {
                                                                return;
                                                            }
                                                            ServicesFragment.this.showCategories(affordable);
                                                            return;
                                                        }
                                                        ItemModel item = it.next();
                                                        String min = item.getMin();
                                                        Intrinsics.checkNotNull(min);
                                                        // Integer.parseInt throws NumberFormatException when
                                                        // min is not a whole number. That exception leaves
                                                        // onResponse, so neither the list nor the error
                                                        // state is shown.
                                                        int minCount = Integer.parseInt(min);
                                                        Double rate = item.getRate();
                                                        Intrinsics.checkNotNull(rate);
                                                        // The product is cut to an int after the multiply.
                                                        // Example: min "100" with rate 2.7 gives 270.
                                                        int price = (int) (minCount * rate.doubleValue());
                                                        PrefsStore store4 = ServicesFragment.this.prefs;
                                                        Intrinsics.checkNotNull(store4);
                                                        // The maximum is read from the store and parsed
                                                        // again for every item. A non-numeric value throws
                                                        // NumberFormatException in the same way as min.
                                                        String maxPrText = store4.getMaxPr();
                                                        Intrinsics.checkNotNull(maxPrText);
                                                        int maxPr = Integer.parseInt(maxPrText);

                                                        // Only services whose minimum order fits the credit are listed
                                                        if (price <= maxPr) {
                                                            affordable.add(item);
                                                        }
                                                    }
                                                }
                                            }
                                            // Runs only when the status was not successful or the
                                            // body was null. The success path returns inside the
                                            // loop above.
                                            MyApplication.AppUtils.logResponseError(response);
                                            ServicesFragment.this.showErrorState(ServicesFragment.this);
                                        }

                                        @Override
                                        public final void onFailure(Call<ArrayList<ItemModel>> call, Throwable throwable) {
                                            Intrinsics.checkNotNullParameter(call, "call");
                                            Intrinsics.checkNotNull(throwable);
                                            // Called for network failures and for calls that could
                                            // not complete. The throwable is only asserted
                                            // non-null and is not logged.
                                            ServicesFragment.this.showErrorState(ServicesFragment.this);
                                        }
                                    });
                                }
                                return;
                            } else
                                missing = "rvList";
                        } else
                            missing = "rvList";
                    } else
                        missing = "tvNoItem";
                } else
                    missing = "tvAgain";
            } else
                missing = "tvError";
        } else
            missing = "loadingView";
        Intrinsics.throwUninitializedPropertyAccessException(missing);
        throw null;
    }

    /**
     * Turns service items into a list of distinct category names in first-seen order. It shows
     * them in the grid, or shows the no-item text when none remain. Each name is the last
     * space-separated word of the trimmed category, joined back into a phrase when it ends a known
     * multi-word name.
     */
    public final void showCategories(ArrayList<ItemModel> items) {
        ArrayList<String> categories = new ArrayList<>();
        int i = 0;
        int size = items.size();
        while (i < size) {
            Object item = items.get(i);
            Intrinsics.checkNotNullExpressionValue(item, "get(...)");
            String category = ((ItemModel) item).getCategory();
            Intrinsics.checkNotNull(category);
            String trimmed = StringsKt.trim(category).toString();
            Intrinsics.checkNotNull(trimmed);
            // Splitting on a single space turns repeated inner spaces into empty words. Trimming
            // first keeps the last word non-empty unless the whole category is blank, in which
            // case the name is empty.
            List words = StringsKt.split(trimmed, new String[]{" "}, false, 0);
            // The last word is taken as the category; two-word names are joined back
            String name = (String) words.get(words.size() - 1);
            // Each check needs the bare last word and the full phrase somewhere in the category.
            // Once a name is replaced, later checks for the same bare word no longer match, so for
            // one last word the first matching phrase in this order wins.
            if (name.equals("تاک") && StringsKt.contains(trimmed, "تیک تاک", false)) {
                name = "تیک تاک";
            }
            if (name.equals("بوک") && StringsKt.contains(trimmed, "فیس بوک", false)) {
                name = "فیس بوک";
            }
            if (name.equals("هاوس") && StringsKt.contains(trimmed, "کلاب هاوس", false)) {
                name = "کلاب هاوس";
            }
            if (name.equals("کلود") && StringsKt.contains(trimmed, "ساند کلود", false)) {
                name = "ساند کلود";
            }
            if (name.equals("کلاد") && StringsKt.contains(trimmed, "ساند کلاد", false)) {
                name = "ساند کلاد";
            }
            if (name.equals("فایر") && StringsKt.contains(trimmed, "فری فایر", false)) {
                name = "فری فایر";
            }
            if (name.equals("سایت") && StringsKt.contains(trimmed, "خدمات سایت", false)) {
                name = "خدمات سایت";
            }
            // Runs only when the check just above left the bare word unchanged, so a category
            // containing both site phrases gets the earlier one.
            if (name.equals("سایت") && StringsKt.contains(trimmed, "طراحی سایت", false)) {
                name = "طراحی سایت";
            }
            if (name.equals("اپلیکیشن") && StringsKt.contains(trimmed, "نصب اپلیکیشن", false)) {
                name = "نصب اپلیکیشن";
            }
            if (name.equals("اپلیکیشن") && StringsKt.contains(trimmed, "طراحی اپلیکیشن", false)) {
                name = "طراحی اپلیکیشن";
            }
            if (name.equals("اپلیکیشن") && StringsKt.contains(trimmed, "ساخت اپلیکیشن", false)) {
                name = "ساخت اپلیکیشن";
            }
            if (name.equals("بازار") && StringsKt.contains(trimmed, "کافه بازار", false)) {
                name = "کافه بازار";
            }
            if (name.equals("پلی") && StringsKt.contains(trimmed, "گوگل پلی", false)) {
                name = "گوگل پلی";
            }
            if (name.equals("جوان") && StringsKt.contains(trimmed, "رادیو جوان", false)) {
                name = "رادیو جوان";
            }
            if (name.equals("چت") && StringsKt.contains(trimmed, "اسنپ چت", false)) {
                name = "اسنپ چت";
            }
            if (name.equals("اکانت") && StringsKt.contains(trimmed, "خرید اکانت", false)) {
                name = "خرید اکانت";
            }
            if (name.equals("دیوتی") && StringsKt.contains(trimmed, "کالاف دیوتی", false)) {
                name = "کالاف دیوتی";
            }
            if (name.equals("آف") && StringsKt.contains(trimmed, "کال آف", false)) {
                name = "کال آف";
            }
            // Reached with the bare word only when the earlier phrase ending in the same word was
            // absent. The same holds for the next check, so these three phrases are tried in
            // order.
            if (name.equals("دیوتی") && StringsKt.contains(trimmed, "کال آف دیوتی", false)) {
                name = "کال آف دیوتی";
            }
            if (name.equals("دیوتی") && StringsKt.contains(trimmed, "کال آو دیوتی", false)) {
                name = "کال آو دیوتی";
            }
            if (name.equals("کلنز") && StringsKt.contains(trimmed, "کلش آف کلنز", false)) {
                name = "کلش آف کلنز";
            }
            if (name.equals("کلنز") && StringsKt.contains(trimmed, "کلش آو کلنز", false)) {
                name = "کلش آو کلنز";
            }
            if (name.equals("کلنس") && StringsKt.contains(trimmed, "کلش آف کلنس", false)) {
                name = "کلش آف کلنس";
            }
            if (name.equals("استیشن") && StringsKt.contains(trimmed, "پلی استیشن", false)) {
                name = "پلی استیشن";
            }
            if (name.equals("تی") && StringsKt.contains(trimmed, "چت جی پی تی", false)) {
                name = "چت جی پی تی";
            }
            // The comparison is case-sensitive, so other capitalisations of this phrase keep only
            // their last word.
            if (name.equals("Gpt") && StringsKt.contains(trimmed, "Chat Gpt", false)) {
                name = "Chat Gpt";
            }
            if (name.equals("باکس") && StringsKt.contains(trimmed, "ایکس باکس", false)) {
                name = "ایکس باکس";
            }
            if (name.equals("هاب") && StringsKt.contains(trimmed, "گیت هاب", false)) {
                name = "گیت هاب";
            }
            if (name.equals("کارد") && StringsKt.contains(trimmed, "مستر کارد", false)) {
                name = "مستر کارد";
            }
            if (name.equals("کارت") && StringsKt.contains(trimmed, "مستر کارت", false)) {
                name = "مستر کارت";
            }
            // Duplicates are skipped here, keeping the order in which names first appear. Names
            // rejected by the next check are never stored, so they are logged again each time they
            // occur.
            if (!categories.contains(name)) {
                MyApplication.AppUtils.log("Category2: ".concat(name));
                // The instagram match is case-sensitive, so only lowercase occurrences are left
                // out.
                if (!StringsKt.contains(name, "instagram", false) && !name.equals(" ")) {
                    categories.add(name);
                }
            }
            i++;
        }
        // When every item is a duplicate or is excluded, no adapter is set and the no-item branch
        // below runs.
        if (categories.size() > 0) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            PrefsStore store = this.prefs;
            Intrinsics.checkNotNull(store);

            // The same categories list backs the adapter and the click handler, so a position from
            // the adapter indexes it directly.
            this.adapter = new ServiceNameAdapter(context, categories, store, new ServiceNameAdapter.OnServiceClickListener() {
                @Override
                public final void onItemClick(int position) {
                    Intent intent = new Intent(ServicesFragment.this.requireContext(), Services2Activity.class);
                    intent.putExtra("service", categories.get(position));
                    // Both extras carry the category name. No separate icon value exists at this
                    // point.
                    intent.putExtra("serviceIcon", categories.get(position));
                    ServicesFragment.this.startActivity(intent);
                }
            });
            // Any exception while attaching the adapter is swallowed, leaving the grid as it was.
            // The spinner has already been stopped by the caller.
            try {
                RecyclerView list = this.listView;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvList");
                    throw null;
                }
                list.setItemAnimator(new DefaultItemAnimator());
                RecyclerView list2 = this.listView;
                if (list2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rvList");
                    throw null;
                }
                list2.setAdapter(this.adapter);
            } catch (Exception ignored) {
            }
        } else {
            // Unlike showErrorState, this hides both the error and retry views and shows only the
            // no-item text, so the user has nothing to retry from.
            LoadingView loading = this.loadingView;
            if (loading == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                throw null;
            }
            loading.stop();
            View error = this.errorView;
            if (error == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvError");
                throw null;
            }
            error.setVisibility(View.GONE);
            View again = this.againView;
            if (again == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAgain");
                throw null;
            }
            again.setVisibility(View.GONE);
            View noItem = this.noItemView;
            if (noItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNoItem");
                throw null;
            }
            noItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped once the view is destroyed, and a new one is built by the next
        // onCreateView. The view fields keep the old views until onViewCreated assigns them again.
        this.binding = null;
    }
}
