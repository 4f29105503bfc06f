/*
 * Shows a list of comment strings, one text row each, and reports row taps through an optional
 * listener set after construction. Each view holder registers itself as the click handler for its
 * whole row. On a tap it reads the adapter's current listener, so a listener set or replaced later
 * still works for rows that already exist.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.mediakha.R;

import java.util.ArrayList;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    public final ArrayList<String> comments;
    public final LayoutInflater inflater;
    /**
     * Null until setClickListener is called; taps are ignored while it is null.
     */
    public ItemClickListener itemClickListener;

    public CommentAdapter(Context context, ArrayList<String> comments) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        this.inflater = layoutInflater;
        this.comments = comments;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.adapter_custom_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final String comment = this.comments.get(position);
        holder.textView.setText(comment);
    }

    public final class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The text view id comes from the adapter_custom_comment layout inflated in
            // onCreateViewHolder.
            this.textView = itemView.findViewById(R.id.tvAnimalName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            CommentAdapter.ItemClickListener itemClickListener = CommentAdapter.this.itemClickListener;
            if (itemClickListener != null) {
                // getAdapterPosition is read at tap time, so it gives the row's current position
                // rather than the one at bind; it can be RecyclerView.NO_POSITION while the row is
                // being removed.
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
