/*
 * Forwards a row tap to the item listener of either a ServiceAdapter or a StoreAdapter, passing
 * the position captured when the listener was built.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ForwardClickListener implements View.OnClickListener {
    /**
     * 0 casts target to ServiceAdapter; any other value casts it to StoreAdapter, so a mismatched
     * pair throws ClassCastException on click.
     */
    public final int kind;
    public final RecyclerView.Adapter target;
    public final int position;

    public ForwardClickListener(RecyclerView.Adapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ServiceAdapter adapter = (ServiceAdapter) this.target;
                adapter.listener.onItemClick(this.position);
                return;
            }
            default: {
                StoreAdapter adapter = (StoreAdapter) this.target;
                adapter.listener.onItemClick(this.position);
                return;
            }
        }
    }
}
