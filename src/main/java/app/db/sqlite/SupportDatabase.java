/*
 * Abstracts a SQLite connection: statement compilation, transactions, raw SQL and Query-based
 * cursors, released through Closeable.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public abstract interface SupportDatabase extends Closeable {
    public abstract SupportStatement compileStatement(java.lang.String sql);
    
    public abstract boolean inTransaction();
    
    public abstract void beginTransaction();
    
    public abstract void beginTransactionNonExclusive();
    
    public abstract void setTransactionSuccessful();
    
    public abstract void endTransaction();
    
    public abstract void execSQL(java.lang.String sql);
    
    public abstract boolean isOpen();
    
    public abstract boolean isDbLockedByCurrentThread();
    
    /**
     * The CancellationSignal lets a caller abort a long-running query; the overload below takes
     * none.
     */
    public abstract Cursor rawQuery(Query query, CancellationSignal cancellationSignal);
    
    public abstract Cursor rawQuery(Query query);
}
