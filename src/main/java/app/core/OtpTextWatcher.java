/*
 * Text watcher for one OTP field that moves focus back when the field becomes empty, cuts extra
 * input to its first character, and moves focus forward when the field holds exactly one. Changes
 * made while ignoreTextChange is set are skipped.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorteren.smartinsta.OTPView;

import java.util.NoSuchElementException;

/**
 * OTP text watcher
 */
public final class OtpTextWatcher implements TextWatcher {
    public final OTPView otpView;
    public final int fieldIndex;

    public OtpTextWatcher(OTPView otpView, int fieldIndex) {
        this.otpView = otpView;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (otpView.ignoreTextChange) {
            return;
        }
        if (otpView.editTexts.get(fieldIndex).getText().length() == 0) { // on delete
            otpView.moveFocus(false);
        } else if (otpView.editTexts.get(fieldIndex).getText().length() > 1) { // keep only the first character
            Character first;
            if (editable != null) {
                if (editable.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                first = editable.charAt(0);
            } else {
                first = null;
            }
            // This setText fires the watcher again with one character, which takes the forward
            // branch, so a field holding "35" is cut to "3" and focus then moves on.
            otpView.editTexts.get(fieldIndex).setText(String.valueOf(first));
        } else {
            otpView.moveFocus(true);
        }
    }
}
