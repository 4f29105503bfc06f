package o1;

import android.database.sqlite.SQLiteStatement;

public final class g_2 extends f_2 implements n1.f_2 {
    public final SQLiteStatement n;

    public g_2(SQLiteStatement n) {
        super(n);
        this.n = n;
    }

    @Override
    public final long Z() {
        // Returns the row ID of the inserted row, or -1 if the insert failed.
        return n.executeInsert();
    }

    @Override
    public final int u() {
        // Returns the number of rows changed.
        return n.executeUpdateDelete();
    }
}
