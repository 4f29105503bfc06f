/*
 * Fills in and submits the login code from a received SMS. It takes the text after the first ": "
 * up to the next line break, writes it into the fragment's code field, and calls verifyOtp with
 * it.
 */
package app.login;

import com.dorteren.smartinsta.MyApplication;

import java.util.List;

import app.core.SmsRetrieverReceiver;
import app.binding.LoginCodeBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SmsTextReceiver implements SmsRetrieverReceiver.SmsListener {
    public final LoginCodeFragment fragment;

    @Override
    public final void onSmsReceived(String smsText) {
        MyApplication.AppUtils.log("smsText received");

        // Retrieve the number from the sms: the first line after ": "
        String afterColon = StringsKt.split(smsText, new String[]{": "}, false, 0).get(1);
        List<?> lines = StringsKt.split(afterColon, new String[]{"\n"}, false, 0);
        String code = (String) lines.get(0);
        MyApplication.AppUtils.log("numberString received");

        LoginCodeBinding binding = fragment.binding;
        // Throws if the fragment's binding is null when the SMS arrives.
        Intrinsics.checkNotNull(binding);
        binding.otpView.setText(code);
        fragment.verifyOtp(code);

    }

    public SmsTextReceiver(LoginCodeFragment fragment) {
        this.fragment = fragment;
    }
}
