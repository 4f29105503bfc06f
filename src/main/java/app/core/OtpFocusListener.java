/*
 * Focus listener for one OTP field that records it as the current index when it gains focus,
 * refreshes all fields on any focus change, and then moves the cursor of the current field to its
 * end.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import com.dorteren.smartinsta.OTPView;

/**
 * OTP focus listener
 */
public final class OtpFocusListener implements View.OnFocusChangeListener {
    public final OTPView otpView;
    public final int fieldIndex;

    public OtpFocusListener(OTPView otpView, int fieldIndex) {
        this.otpView = otpView;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            otpView.currentIndex = fieldIndex;
        }
        otpView.refreshFields();
        // Runs after this focus event and reads currentIndex at that time, not fieldIndex.
        view.post(() -> {
            EditText current = otpView.editTexts.get(otpView.currentIndex);
            current.setSelection(current.getText().length());
        });
    }
}
