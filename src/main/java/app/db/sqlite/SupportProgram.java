package app.db.sqlite;

import java.io.Closeable;

/**
 * Parameter order differs by call: bindLong and bindString take the index first, while bindDouble
 * and bindBlob take the value first.
 */
public abstract interface SupportProgram extends Closeable {
    
    public abstract void bindNull(int p0);
    
    public abstract void bindLong(int p0, long p1);
    
    public abstract void bindDouble(double p0, int p1);
    
    public abstract void bindString(int p0, java.lang.String p1);
    
    public abstract void bindBlob(byte[] p0, int p1);
}
