/*
 * Returns true for every touch, consuming it so the view's own touch handling never runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class OrderTouchBlocker implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
