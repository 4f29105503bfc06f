package app.listeners;

import android.os.Bundle;

import com.dorteren.smartinsta.Activity.StoreActivity;
import com.dorteren.smartinsta.MyApplication;

import java.io.IOException;

/**
 * Each implemented method casts target to its own type. Only the method that matches the object
 * passed to the constructor may be called.
 */
public final class PushTokenCallback implements x7.d, f3.b_2.a_2, i6.a_2, q4.a_2 {
    private final Object target;

    @Override
    public final void a(boolean success, x7.e_2 zarinpalRequest) {
        StoreActivity this$0 = (StoreActivity) this.target;
        // A false result is ignored; nothing is logged or opened.
        if (success) {
            String token = zarinpalRequest.f;
            String zarinToken = "zarin token: " + token;
            MyApplication.AppUtils.log(zarinToken);
            this$0.openCheckPayment(token);
        }
    }

    @Override
    public final void b(Bundle bundle) {
        ((g6.a_2) target).a.b(bundle);
    }

    @Override
    public final Object c() {
        return ((e3.c_2) target).c();
    }

    @Override
    public final Object f(q4.h_2 task) throws IOException {
        // Checks registration_id first, then unregistered, then error. An error of "RST" becomes
        // INSTANCE_ID_RESET. A null bundle, or one with none of these keys, becomes
        // SERVICE_NOT_AVAILABLE.
        Bundle bundle = (Bundle) task.j();
        if (bundle == null) throw new IOException("SERVICE_NOT_AVAILABLE");

        String str = bundle.getString("registration_id");
        if (str != null) {
            return str;
        }

        String str2 = bundle.getString("unregistered");
        if (str2 != null) {
            return str2;
        }

        String str3 = bundle.getString("error");
        if ("RST".equals(str3)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (str3 != null) {
            throw new IOException(str3);
        }

        bundle.toString();
        new Throwable();
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public PushTokenCallback(Object target) {
        this.target = target;
    }
}
