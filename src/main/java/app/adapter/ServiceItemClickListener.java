package app.adapter;

import android.view.View;

/**
 * Passes a row click on to the ServiceAdapter2 listener.
 */
public final class ServiceItemClickListener implements View.OnClickListener {

    public final int position;
    public final ServiceAdapter2 outer;

    public ServiceItemClickListener(ServiceAdapter2 serviceAdapter, int i) {
        this.outer = serviceAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ServiceAdapter2 serviceAdapter = this.outer;
        // The listener is not null-checked. The position is the one bound, so it goes stale if
        // rows move without a rebind.
        serviceAdapter.listener.onItemClick(this.position);
    }
}
