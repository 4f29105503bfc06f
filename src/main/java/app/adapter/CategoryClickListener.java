package app.adapter;

import android.view.View;

/**
 * Passes a row click on to the ServiceAdapter3 listener.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final ServiceAdapter3 owner;
    public final int position;

    public CategoryClickListener(ServiceAdapter3 serviceAdapter3, int i) {
        this.owner = serviceAdapter3;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ServiceAdapter3 serviceAdapter = this.owner;
        // The listener is not null-checked, and the position was fixed when the listener was
        // created.
        serviceAdapter.listener.onItemClick(this.position);
    }
}
