package app.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorteren.smartinsta.Activity.MainActivity;
import com.dorteren.smartinsta.MyApplication;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import k6.k0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several single-method interfaces. Each method casts owner to its own type, so
 * owner must match the method that will be called, or a ClassCastException follows.
 */
public final class ActionDispatcher implements
        x7.d,
        f3.b_2.a_2,
        e3.r_2.a_2,
        m0.d,
        c7.a_2.a_3,
        q4.a_2 {

    public final Object owner;

    public ActionDispatcher(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(boolean success, x7.e_2 request) {

        MainActivity a = (MainActivity) owner;

        // The token goes on to startCheckPayment only when success is true. Otherwise nothing
        // happens here.
        if (success) {
            Intrinsics.checkNotNull(request);
            String token = request.f;
            MyApplication.AppUtils.log("zarin token: " + token);
            Intrinsics.checkNotNull(token);
            a.startCheckPayment(token);
        }
    }

    @Override
    public void b(c7.b_2 task) {

        h6.c_2 cr = (h6.c_2) owner;

        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

        h6.a_2 result = (h6.a_2) task.get();
        cr.b.set(result);
    }

    @Override
    public Object c() {
        d3.o_2 cleaner = (d3.o_2) owner;

        for (x2.s_2 s :
                cleaner.b.G()) {
            cleaner.c.a(s, 1);
        }
        return null;
    }

    @Override
    public Object f(q4.h_2 task) {
        q4.i_2 source = (q4.i_2) owner;
        ExecutorService executor = k0_2.a;
        // When task.m() is true, its i() value goes to source.d. Otherwise h() must be non-null
        // and goes to source.c.
        if (task.m()) {
            source.d(task.i());
        }else {
            Exception e = task.h();
            Objects.requireNonNull(e);
            source.c(e);
        }

        return null;
    }

    @Override
    public Object apply(Object obj) {

        e3.r_2 store = (e3.r_2) owner;

        SQLiteDatabase db = (SQLiteDatabase) obj;

        // Clears log_event_dropped first, then stamps last_metrics_upload_ms with store.n.a().
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.n.a()).execute();
        return null;
    }
}
