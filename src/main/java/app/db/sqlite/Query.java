/*
 * Pairs an SQL string with a method that binds its arguments onto a compiled SupportProgram.
 */
package app.db.sqlite;

public abstract interface Query {
    
    public abstract java.lang.String getSql();
    
    public abstract void bindTo(app.db.sqlite.SupportProgram program);
}
