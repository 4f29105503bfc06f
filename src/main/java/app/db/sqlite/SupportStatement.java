/*
 * Adds execution to a bound program: one call returns an affected-row count, the other an insert
 * result as a long.
 */
package app.db.sqlite;

public abstract interface SupportStatement extends SupportProgram {
    
    public abstract int executeUpdateDelete();
    
    public abstract long executeInsert();
}
