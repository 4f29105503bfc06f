// Stand-in for the LoadingView library (com.github.loadingview), which no registry serves.
// A plain stand-in: an indeterminate spinner that start() shows and stop() hides.
package com.github.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
