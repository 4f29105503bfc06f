/*
 * Moves the cursor of one EditText to the end of its text each time that field gains focus.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * Edit text focus listener
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;

    public EditTextFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Posting defers the selection until the current focus event has been handled.
            editText.post(() -> editText.setSelection(editText.getText().length()));
        }
    }
}
