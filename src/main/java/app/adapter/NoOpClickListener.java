/*
 * A click listener that ignores every click.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
    }
}
