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
 * Lists the service categories the user's credit can cover. The list comes from a cache or from
 * the API, and each category opens Services2Activity. View fields are copied out of the binding in
 * onViewCreated. Every method here expects them to be set and throws
 * UninitializedPropertyAccessException otherwise.
 */
public final class ServicesFragment extends Fragment {

    public FragmentServicesBinding binding;
    public PrefsStore prefs;
    public TextView titleView, againView, errorView, noItemView;
    public LoadingView loadingView;
    public RecyclerView listView;
    public ServiceNameAdapter adapter;
    public GridLayoutManager layoutManager;

    /**
     * Called from the network callbacks when a fetch fails. It stops the loading view, shows the
     * error and retry views, and hides the no-item view. Any view field that is null makes it
     * throw, naming that field.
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
        // Intrinsics always throws here, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(missing);
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_services, group, false);
        // i is set to each ID before its lookup, so the exception below names the first required
        // view that is missing.
        int i = R.id.loadingView;
        LoadingView view1 = ViewBindings.findChildViewById(view, R.id.loadingView);
        if (view1 != null) {
            i = R.id.rv_list;
            RecyclerView view2 = ViewBindings.findChildViewById(view, R.id.rv_list);
            if (view2 != null) {
                i = R.id.tv_again;
                TextView view3 = ViewBindings.findChildViewById(view, R.id.tv_again);
                if (view3 != null) {
                    i = R.id.tv_error;
                    TextView view4 = ViewBindings.findChildViewById(view, R.id.tv_error);
                    if (view4 != null) {
                        i = R.id.tv_no_item;
                        TextView view5 = ViewBindings.findChildViewById(view, R.id.tv_no_item);
                        if (view5 != null) {
                            i = R.id.tvTitle;
                            TextView view6 = ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (view6 != null) {
                                // The layout's root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                LinearLayout layout = (LinearLayout) view;
                                this.binding = new FragmentServicesBinding(layout, view1, view2, view3, view4, view5, view6);
                                return layout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the missing ID is put in
        // the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(s);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Window window = requireActivity().getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        // The status bar colour only takes effect with translucent status cleared and system bar
        // background drawing turned on. That is why the two flag calls come before
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this.requireActivity(), R.color.purple_500));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The store must exist before loadServices runs, since loadServices reads it through
        // checkNotNull.
        this.prefs = new PrefsStore(context);
        FragmentServicesBinding titleBinding = this.binding;
        // The binding is set in onCreateView, which runs before this method. It is null only after
        // onDestroyView.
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
            // Loading starts before the retry listener is attached. A click can therefore only
            // re-run loadServices after the first load has begun.
            this.loadServices();
            View againButton = this.againView;
            if (againButton != null) {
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
     * Resets the screen to loading, then shows cached services if they are fresh, else fetches
     * them. The cache counts only when it is non-empty.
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
                        this.getContext();
                        // The layout manager is rebuilt on every call, so a retry gets a fresh
                        // one.
                        this.layoutManager = new GridLayoutManager(this.getContext(), 3);
                        RecyclerView list = this.listView;
                        if (list != null) {
                            list.setHasFixedSize(false);
                            RecyclerView list2 = this.listView;
                            if (list2 != null) {
                                list2.setLayoutManager(this.layoutManager);
                                ArrayList mArrayList = new ArrayList();
                                // A failed cache read is swallowed and leaves the list empty,
                                // which forces a network fetch.
                                try {
                                    PrefsStore store = this.prefs;
                                    Intrinsics.checkNotNull(store);
                                    mArrayList = Objects.requireNonNull(store.getServiceList());
                                } catch (Exception ignored) {
                                }
                                PrefsStore store2 = this.prefs;
                                Intrinsics.checkNotNull(store2);
                                long savedTime = store2.getListLoadedTime();
                                // now is captured before the request and stored as the cache time
                                // on success. Cache age is therefore counted from when the fetch
                                // started, not when it finished.
                                long now = new Date().getTime();
                                long difference = now - savedTime;
                                // The cached list is used while it is less than ten minutes old
                                if (mArrayList.size() > 0 && difference < 600000L && difference > -600000L) {
                                    LoadingView loading2 = this.loadingView;
                                    if (loading2 != null) {
                                        loading2.stop();
                                        PrefsStore store3 = this.prefs;
                                        Intrinsics.checkNotNull(store3);
                                        // The services are read from the store a second time here
                                        // rather than reusing mArrayList.
                                        this.showCategories(store3.getServiceList());
                                    } else
                                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                } else {
                                    // The API client is built once and shared through
                                    // ApiClient.retrofit. Later calls reuse it.
                                    if (ApiClient.retrofit == null) {
                                        ApiClient.retrofit = ApiClient.build("https://backend.example");
                                    }
                                    Retrofit client = ApiClient.retrofit;
                                    ApiService mServicesAPIs = client != null ? client.create(ApiService.class) : null;
                                    Intrinsics.checkNotNull(this.prefs);
                                    Intrinsics.checkNotNullParameter("token: " + this.prefs.getUserToken(), "text");
                                    Intrinsics.checkNotNull(mServicesAPIs);
                                    PrefsStore prefs = this.prefs;
                                    Intrinsics.checkNotNull(prefs);
                                    // The saved token is sent with the request. The response
                                    // replaces the cache only on success.
                                    Call<ArrayList<ItemModel>> mCommentCall = mServicesAPIs.getServices("/api/services/zarinpal", prefs.getUserToken());
                                    Intrinsics.checkNotNull(mCommentCall);
                                    mCommentCall.enqueue(new Callback<ArrayList<ItemModel>>() {
                                        @Override
                                        public final void onResponse(Call<ArrayList<ItemModel>> call, Response<ArrayList<ItemModel>> response) {
                                            Intrinsics.checkNotNullParameter(call, "call");
                                            Intrinsics.checkNotNullParameter(response, "response");
                                            // A failure while stopping the loading view, for
                                            // example if its field is unset, is swallowed. The
                                            // response is still processed.
                                            try {
                                                LoadingView loading = ServicesFragment.this.loadingView;
                                                if (loading == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                                    throw null;
                                                }
                                                loading.stop();
                                            } catch (Exception ignored) {
                                            }
                                            // An unsuccessful response, or a successful one with a
                                            // null body, falls through to the error state below.
                                            if (response.isSuccessful()) {
                                                ArrayList<ItemModel> mArrayListTemp = response.body();
                                                if (mArrayListTemp != null) {
                                                    PrefsStore store = ServicesFragment.this.prefs;
                                                    Intrinsics.checkNotNull(store);
                                                    store.setListLoadedTime(now);
                                                    ArrayList<ItemModel> mArrayListTemp2 = new ArrayList<>();
                                                    Iterator<ItemModel> it = mArrayListTemp.iterator();
                                                    while (true) {
                                                        if (!it.hasNext()) {
                                                            PrefsStore store2 = ServicesFragment.this.prefs;
                                                            Intrinsics.checkNotNull(store2);
                                                            // Only the filtered list is cached. A later cache
                                                            // hit therefore shows what the credit covered at
                                                            // fetch time, even if the credit has changed since.
                                                            store2.saveServiceList(mArrayListTemp2);
                                                            // A screen left before the answer came
                                                            // keeps only the cache.
                                                            if (!ServicesFragment.this.isAdded()) {
                                                                return;
                                                            }
                                                            ServicesFragment.this.showCategories(mArrayListTemp2);
                                                            return;
                                                        }
                                                        ItemModel notificationModel = it.next();
                                                        String amount = notificationModel.getMin();
                                                        Intrinsics.checkNotNull(amount);
                                                        // min and the stored credit must be integer strings.
                                                        // Otherwise parseInt throws out of this callback.
                                                        int amountInt = Integer.parseInt(amount);
                                                        Double rateValue = notificationModel.getRate();
                                                        Intrinsics.checkNotNull(rateValue);
                                                        // The product is cut to an int after the multiply.
                                                        // Example: min "100" with rate 2.7 gives 270.
                                                        int rate = (int) (amountInt * rateValue.doubleValue());
                                                        PrefsStore store4 = ServicesFragment.this.prefs;
                                                        Intrinsics.checkNotNull(store4);
                                                        String purchaseCreditStr = store4.getMaxPr();
                                                        Intrinsics.checkNotNull(purchaseCreditStr);
                                                        // The credit is re-read and re-parsed for every
                                                        // item, so all items are compared against the value
                                                        // stored at this moment.
                                                        int purchaseCredit2 = Integer.parseInt(purchaseCreditStr);

                                                        // Only services whose minimum order fits the credit are listed
                                                        if (rate <= purchaseCredit2) {
                                                            mArrayListTemp2.add(notificationModel);
                                                        }
                                                    }
                                                }
                                            }
                                            MyApplication.AppUtils.logResponseError(response);
                                            ServicesFragment.this.showErrorState(ServicesFragment.this);
                                        }

                                        @Override
                                        public final void onFailure(Call<ArrayList<ItemModel>> call, Throwable throwable) {
                                            Intrinsics.checkNotNullParameter(call, "call");
                                            Intrinsics.checkNotNull(throwable);
                                            throwable.getMessage();
                                            // Network failures share the same error state as bad
                                            // responses. Retry reaches loadServices again through
                                            // the tvAgain listener.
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
     * Turns services into a list of distinct category names, in the order they first appear. An
     * empty result shows the no-item view instead of the list.
     */
    public final void showCategories(ArrayList<ItemModel> items) {
        ArrayList<String> services3 = new ArrayList<>();
        int i = 0;
        int size = items.size();
        while (i < size) {
            Object obj = items.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            String category = ((ItemModel) obj).getCategory();
            Intrinsics.checkNotNull(category);
            String categoryTemp = StringsKt.trim(category).toString();
            Intrinsics.checkNotNull(categoryTemp);
            // The text is trimmed before splitting, so the last element is the last word rather
            // than trailing padding.
            List categoryArrayTemp = StringsKt.split(categoryTemp, new String[]{" "}, false, 0);
            // The last word is taken as the category; two-word names are joined back
            String categoryTemp2 = (String) categoryArrayTemp.get(categoryArrayTemp.size() - 1);
            // These rules only fire when the last word matches and the full phrase appears in the
            // text. A category whose last word is not listed keeps just that word.
            if (categoryTemp2.equals("تاک") && StringsKt.contains(categoryTemp, "تیک تاک", false)) {
                categoryTemp2 = "تیک تاک";
            }
            if (categoryTemp2.equals("بوک") && StringsKt.contains(categoryTemp, "فیس بوک", false)) {
                categoryTemp2 = "فیس بوک";
            }
            if (categoryTemp2.equals("هاوس") && StringsKt.contains(categoryTemp, "کلاب هاوس", false)) {
                categoryTemp2 = "کلاب هاوس";
            }
            if (categoryTemp2.equals("کلود") && StringsKt.contains(categoryTemp, "ساند کلود", false)) {
                categoryTemp2 = "ساند کلود";
            }
            if (categoryTemp2.equals("کلاد") && StringsKt.contains(categoryTemp, "ساند کلاد", false)) {
                categoryTemp2 = "ساند کلاد";
            }
            if (categoryTemp2.equals("فایر") && StringsKt.contains(categoryTemp, "فری فایر", false)) {
                categoryTemp2 = "فری فایر";
            }
            if (categoryTemp2.equals("سایت") && StringsKt.contains(categoryTemp, "خدمات سایت", false)) {
                categoryTemp2 = "خدمات سایت";
            }
            if (categoryTemp2.equals("سایت") && StringsKt.contains(categoryTemp, "طراحی سایت", false)) {
                categoryTemp2 = "طراحی سایت";
            }
            if (categoryTemp2.equals("اپلیکیشن") && StringsKt.contains(categoryTemp, "نصب اپلیکیشن", false)) {
                categoryTemp2 = "نصب اپلیکیشن";
            }
            if (categoryTemp2.equals("اپلیکیشن") && StringsKt.contains(categoryTemp, "طراحی اپلیکیشن", false)) {
                categoryTemp2 = "طراحی اپلیکیشن";
            }
            if (categoryTemp2.equals("اپلیکیشن") && StringsKt.contains(categoryTemp, "ساخت اپلیکیشن", false)) {
                categoryTemp2 = "ساخت اپلیکیشن";
            }
            if (categoryTemp2.equals("بازار") && StringsKt.contains(categoryTemp, "کافه بازار", false)) {
                categoryTemp2 = "کافه بازار";
            }
            if (categoryTemp2.equals("پلی") && StringsKt.contains(categoryTemp, "گوگل پلی", false)) {
                categoryTemp2 = "گوگل پلی";
            }
            if (categoryTemp2.equals("جوان") && StringsKt.contains(categoryTemp, "رادیو جوان", false)) {
                categoryTemp2 = "رادیو جوان";
            }
            if (categoryTemp2.equals("چت") && StringsKt.contains(categoryTemp, "اسنپ چت", false)) {
                categoryTemp2 = "اسنپ چت";
            }
            if (categoryTemp2.equals("اکانت") && StringsKt.contains(categoryTemp, "خرید اکانت", false)) {
                categoryTemp2 = "خرید اکانت";
            }
            if (categoryTemp2.equals("دیوتی") && StringsKt.contains(categoryTemp, "کالاف دیوتی", false)) {
                categoryTemp2 = "کالاف دیوتی";
            }
            if (categoryTemp2.equals("آف") && StringsKt.contains(categoryTemp, "کال آف", false)) {
                categoryTemp2 = "کال آف";
            }
            // Rules with the same last word run in order, and each can overwrite the one before.
            // When the text holds more than one listed phrase, the later rule wins.
            if (categoryTemp2.equals("دیوتی") && StringsKt.contains(categoryTemp, "کال آف دیوتی", false)) {
                categoryTemp2 = "کال آف دیوتی";
            }
            if (categoryTemp2.equals("دیوتی") && StringsKt.contains(categoryTemp, "کال آو دیوتی", false)) {
                categoryTemp2 = "کال آو دیوتی";
            }
            if (categoryTemp2.equals("کلنز") && StringsKt.contains(categoryTemp, "کلش آف کلنز", false)) {
                categoryTemp2 = "کلش آف کلنز";
            }
            if (categoryTemp2.equals("کلنز") && StringsKt.contains(categoryTemp, "کلش آو کلنز", false)) {
                categoryTemp2 = "کلش آو کلنز";
            }
            if (categoryTemp2.equals("کلنس") && StringsKt.contains(categoryTemp, "کلش آف کلنس", false)) {
                categoryTemp2 = "کلش آف کلنس";
            }
            if (categoryTemp2.equals("استیشن") && StringsKt.contains(categoryTemp, "پلی استیشن", false)) {
                categoryTemp2 = "پلی استیشن";
            }
            if (categoryTemp2.equals("تی") && StringsKt.contains(categoryTemp, "چت جی پی تی", false)) {
                categoryTemp2 = "چت جی پی تی";
            }
            if (categoryTemp2.equals("Gpt") && StringsKt.contains(categoryTemp, "Chat Gpt", false)) {
                categoryTemp2 = "Chat Gpt";
            }
            if (categoryTemp2.equals("باکس") && StringsKt.contains(categoryTemp, "ایکس باکس", false)) {
                categoryTemp2 = "ایکس باکس";
            }
            if (categoryTemp2.equals("هاب") && StringsKt.contains(categoryTemp, "گیت هاب", false)) {
                categoryTemp2 = "گیت هاب";
            }
            if (categoryTemp2.equals("کارد") && StringsKt.contains(categoryTemp, "مستر کارد", false)) {
                categoryTemp2 = "مستر کارد";
            }
            if (categoryTemp2.equals("کارت") && StringsKt.contains(categoryTemp, "مستر کارت", false)) {
                categoryTemp2 = "مستر کارت";
            }
            // Duplicates are dropped, so each category appears once even when many services share
            // it.
            if (!services3.contains(categoryTemp2)) {
                MyApplication.AppUtils.log("Category2: ".concat(categoryTemp2));
                // Names containing "instagram", and a name that is just a single space, are
                // skipped even though they were logged above.
                if (!StringsKt.contains(categoryTemp2, "instagram", false) && !categoryTemp2.equals(" ")) {
                    services3.add(categoryTemp2);
                }
            }
            i++;
        }
        // The list branch does not touch the loading or error views. Both callers have already
        // stopped the loading view before calling here.
        if (services3.size() > 0) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            PrefsStore store = this.prefs;
            Intrinsics.checkNotNull(store);

            this.adapter = new ServiceNameAdapter(context, services3, store, new ServiceNameAdapter.OnServiceClickListener() {
                @Override
                public final void onItemClick(int i) {
                    Intent intent = new Intent(ServicesFragment.this.requireContext(), Services2Activity.class);
                    intent.putExtra("service", services3.get(i));
                    // Both extras carry the category name.
                    intent.putExtra("serviceIcon", services3.get(i));
                    ServicesFragment.this.startActivity(intent);
                }
            });
            // Failures while attaching the adapter are swallowed. The list then stays empty
            // without the error view being shown.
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
            // No category survived the filters, so only the no-item view is left visible.
            noItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared here. The view fields copied from it in onViewCreated keep
        // their references until the next onViewCreated.
        this.binding = null;
    }
}
