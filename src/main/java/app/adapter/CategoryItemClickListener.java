/*
 * Forwards a click on one row to the adapter's listener, reading that listener at click time and
 * passing the row index fixed when this handler was built.
 */
package app.adapter;

import android.view.View;

/**
 * Passes a row click on to the CategoryAdapter listener.
 */
public final class CategoryItemClickListener implements View.OnClickListener {

    public final int position;
    public final CategoryAdapter adapter;

    public CategoryItemClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onItemClick(this.position);
    }
}
