// Stand-in for the range seek bar library (com.mohammedalaa.seekbar), which no registry serves.
// A plain stand-in: the listener of RangeSeekBarView.
package com.mohammedalaa.seekbar;

public interface OnRangeSeekBarChangeListener {
    void onStartedSeeking();

    void onStoppedSeeking();

    void onValueChanged(int value);
}
