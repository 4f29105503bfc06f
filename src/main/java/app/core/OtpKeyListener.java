/*
 * Key listener for one OTP field: delete clears that field and moves focus back, and enter submits
 * the code when isFilled reports true.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.dorteren.smartinsta.OTPView;

/**
 * OTP key listener
 */
public final class OtpKeyListener implements View.OnKeyListener {
    public final OTPView otpView;
    public final int fieldIndex;

    public OtpKeyListener(OTPView otpView, int fieldIndex) {
        this.otpView = otpView;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The flag makes the text watcher skip the setText below, so focus moves back only
            // once; it must be set before setText and cleared after.
            otpView.ignoreTextChange = true;
            otpView.editTexts.get(fieldIndex).setText("");
            otpView.moveFocus(false);
            otpView.ignoreTextChange = false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && otpView.isFilled()) {
            otpView.onCompleteListener.invoke(otpView.getStringFromFields());
        }
        // Returning false leaves the event to default handling.
        return false;
    }
}
