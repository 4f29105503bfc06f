/*
 * Binds a list of ServiceModel entries into rows that show each entry's edited name and an icon
 * looked up from that same name. Each bind attaches a new click listener that carries the row's
 * position, and taps reach the ItemClickListener given at construction. The list is held by
 * reference, so changes to it reach the screen only after a RecyclerView notify call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;
import com.dorteren.smartinsta.Model.ServiceModel;

import java.util.ArrayList;

import app.core.PrefsStore;
import app.util.ServiceIcons;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ServiceViewHolder> {

    public final CategoryAdapter.ItemClickListener listener;
    public final ArrayList<ServiceModel> services;

    /**
     * Only services and listener are stored; the context and prefsStore arguments are not kept.
     */
    public CategoryAdapter(final Context context, final ArrayList<ServiceModel> services, final PrefsStore prefsStore, ItemClickListener listener) {
        this.services = services;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_service2, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        String editedName = services.get(position).getEditedName();
        // The icon key is the edited name, so renaming an entry can change its icon.
        int iconRes = ServiceIcons.getIcon(editedName);
        holder.nameView.setText(editedName);
        holder.iconView.setImageResource(iconRes);
        // The position is captured at bind time and stays fixed until the row is bound again.
        holder.container.setOnClickListener(new CategoryItemClickListener(this, position));
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the three child views of adapter_service2 so that binding does not search the layout
     * again.
     */
    public final class ServiceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final View container;
        public final ImageView iconView;
        public final TextView nameView;

        public ServiceViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
            this.iconView = view.findViewById(R.id.iv_icon);
            this.container = view.findViewById(R.id.container);
        }
    }
}
