// Stand-in for the range seek bar library (com.mohammedalaa.seekbar), which no registry serves.
// A plain stand-in on android.widget.SeekBar: a value between minValue and maxValue (inclusive);
// the listener hears the user's drags.
package com.mohammedalaa.seekbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RangeSeekBarView extends SeekBar {
    private int minValue = 0;
    private int maxValue = 100;
    private int currentValue = 0;
    private boolean animated;
    private long animationDuration;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(maxValue - minValue);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentValue = minValue + progress;
                    if (listener != null) {
                        listener.onValueChanged(currentValue);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartedSeeking();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStoppedSeeking();
                }
            }
        });
    }

    public void setOnRangeSeekBarViewChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** When animated, value changes made in code move the thumb over durationMs. */
    public void setAnimated(boolean animated, long durationMs) {
        this.animated = animated;
        this.animationDuration = durationMs;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setMinValue(int value) {
        minValue = value;
        if (maxValue < value) {
            maxValue = value;
        }
        setMax(maxValue - minValue);
        setCurrentValue(currentValue);
    }

    public void setMaxValue(int value) {
        maxValue = value;
        if (minValue > value) {
            minValue = value;
        }
        setMax(maxValue - minValue);
        setCurrentValue(currentValue);
    }

    /** Sets the value, kept within minValue..maxValue. */
    public void setCurrentValue(int value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        int progress = currentValue - minValue;
        if (animated) {
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "progress", getProgress(), progress);
            animator.setDuration(animationDuration);
            animator.start();
        } else {
            setProgress(progress);
        }
    }
}
