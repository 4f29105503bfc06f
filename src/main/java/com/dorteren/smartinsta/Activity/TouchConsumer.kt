/*
 * Claims every touch event, so the guarded view never handles touches.
 */
package com.dorteren.smartinsta.Activity

import android.view.MotionEvent
import android.view.View

class TouchConsumer : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
