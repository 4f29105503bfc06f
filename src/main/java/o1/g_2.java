package o1;

import android.database.sqlite.SQLiteStatement;

import app.db.sqlite.SupportStatement;

public final class g_2 extends FrameworkSQLiteProgram implements SupportStatement {
    public final SQLiteStatement n;

    public g_2(SQLiteStatement n) {
        super(n);
        this.n = n;
    }

    @Override
    public final long executeInsert() {
        // Returns the row ID of the inserted row, or -1 if the insert failed.
        return n.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows changed.
        return n.executeUpdateDelete();
    }
}
