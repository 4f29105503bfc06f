/*
 * Relays a click on a row of the service-name list to the adapter's listener, looked up when the
 * click happens, with the position captured when this object was built.
 */
package app.adapter;

import android.view.View;

/**
 * Passes a row click on to the ServiceNameAdapter listener.
 */
public final class ServiceNameClickListener implements View.OnClickListener {
    public final ServiceNameAdapter adapter;
    public final int position;

    public ServiceNameClickListener(ServiceNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(this.position);
    }
}
