/*
 * Password transformation that wraps the source text in a MaskedCharSequence in place of the
 * platform's default masking.
 */
package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.util.Objects;

/**
 * Shows every password character as '*'.
 */
public final class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // A null source throws NullPointerException here.
        Objects.requireNonNull(source);
        return new MaskedCharSequence(source);
    }
}
