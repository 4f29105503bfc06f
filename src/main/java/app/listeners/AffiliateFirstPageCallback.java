package app.listeners;

import app.adapter.AffiliateAdapter;
import app.databinding.ReferralBinding;
import com.app.mediakha.R;
import com.dorteren.smartinsta.Activity.ReferralActivity;
import com.dorteren.smartinsta.Model.AffiliateModel;
import com.dorteren.smartinsta.Model.Data_AffiliateModel;
import com.dorteren.smartinsta.Model.Meta;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Handles the first page of referred users. A failure, a null body or a call to onFailure ends in
 * showRetry. An empty successful page only updates the count text.
 */
public final class AffiliateFirstPageCallback implements Callback<Data_AffiliateModel> {

    private final ReferralActivity activity;

    public AffiliateFirstPageCallback(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Data_AffiliateModel> call, Response<Data_AffiliateModel> response) {
        try {
            ReferralBinding binding = activity.binding;
            binding.loading.stop();
        } catch (Exception e) {
            // ignore
        }

        if (response.isSuccessful()) {
            Data_AffiliateModel body = response.body();
            if (body != null) {
                ArrayList<AffiliateModel> data = body.getData();
                int size = data.size();

                ReferralBinding countBinding = activity.binding;
                // The count shown is the total across all pages that meta reports, else the size of
                // this first page.
                Meta pageMeta = body.getMeta();
                Integer total = pageMeta != null && pageMeta.getTotal() != null ? pageMeta.getTotal() : size;
                String invitedPersonsText = activity.getString(R.string.invited_persons) + ": " + total;
                countBinding.invitedCountText.setText(invitedPersonsText);

                if (size > 0) {
                    Meta meta = body.getMeta();
                    Integer lastPage = meta != null ? meta.getLastPage() : null;
                    // totalPages holds the last page number from meta and is compared with
                    // currentPage below.
                    activity.totalPages = lastPage;

                    ArrayList<AffiliateModel> pageItems = body.getData();
                    AffiliateAdapter listAdapter = activity.adapter;
                    listAdapter.addItems(pageItems);

                    // Unless currentPage has reached totalPages, an empty AffiliateModel is
                    // appended as the loading placeholder. Otherwise isLastPage is set.
                    boolean onLastPage = activity.currentPage == activity.totalPages;
                    if (!onLastPage) {
                        AffiliateAdapter adapter = activity.adapter;

                        adapter.loading = true;
                        AffiliateModel placeholder = new AffiliateModel();
                        ArrayList<AffiliateModel> items = adapter.items;
                        items.add(placeholder);
                        int position = items.size() - 1;
                        adapter.notifyItemInserted(position);
                        return;
                    }
                    activity.isLastPage = true;
                }
                return;
            }
        }
        activity.showRetry();
    }

    @Override
    public final void onFailure(Call<Data_AffiliateModel> call, Throwable t) {
        t.printStackTrace();
        this.activity.showRetry();
    }
}
