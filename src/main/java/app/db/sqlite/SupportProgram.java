/*
 * Receives typed values for a compiled statement's parameters, with one bind call per value type.
 */
package app.db.sqlite;

import java.io.Closeable;

public abstract interface SupportProgram extends Closeable {
    
    public abstract void bindNull(int index);
    
    public abstract void bindLong(int index, long value);
    
    /**
     * Unlike bindLong and bindString, bindDouble and bindBlob take the value before the index.
     */
    public abstract void bindDouble(double value, int index);
    
    public abstract void bindString(int index, java.lang.String value);
    
    public abstract void bindBlob(byte[] value, int index);
}
