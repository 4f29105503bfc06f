/*
 * Holds the main screen's root constraint layout and its bottom navigation bar, both passed in by
 * the caller; getRoot returns the root given to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SmoothBottomBar bottomBar;

    public ActivityMainBinding(ConstraintLayout rootView, SmoothBottomBar bottomBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
