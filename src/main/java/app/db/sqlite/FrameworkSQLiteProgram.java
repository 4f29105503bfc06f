/*
 * Wraps one framework SQLite program behind the SupportProgram interface; the statement subclass
 * adds execution on the same object.
 */
package app.db.sqlite;

import android.database.sqlite.SQLiteProgram;

/**
 * SupportProgram over a framework SQLiteProgram: binds go straight to it; 1-based indexes.
 */
public class FrameworkSQLiteProgram implements SupportProgram {
    /**
     * Shared with the subclass, which also keeps the same object under its statement type.
     */
    private final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    /**
     * Takes the value before the index, as bindBlob does, and reorders them for the framework
     * call, which takes the index first.
     */
    @Override
    public void bindDouble(double value, int index) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(byte[] value, int index) {
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        program.close();
    }
}
