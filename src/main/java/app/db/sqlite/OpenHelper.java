/*
 * Declares the contract for a SQLite open helper: a Factory builds one from a Configuration, which
 * carries the context, the database name, a Callback and two flags. The helper gives out a
 * writable SupportDatabase and is released through Closeable. Callback holds the schema version
 * and the hooks to configure, create, upgrade, downgrade and open the database, plus a static
 * helper that removes a database file.
 */
package app.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;

import kotlin.text.StringsKt;

public abstract interface OpenHelper extends Closeable {
    
    public abstract SupportDatabase getWritableDatabase();
    
    @Override
    public abstract void close();
    
    public abstract java.lang.String getDatabaseName();
    
    public abstract void setWriteAheadLoggingEnabled(boolean enabled);
    
    /**
     * Immutable settings passed to Factory.create; every field is set once in the constructor.
     */
    public static final class Configuration {
        public final android.content.Context context;
        public final java.lang.String name;
        public final app.db.sqlite.OpenHelper.Callback callback;
        public final boolean allowDataLoss;
        public final boolean useNoBackupDirectory;
        
        /**
         * The constructor takes useNoBackupDirectory before allowDataLoss, so callers must pass
         * the two booleans in that order.
         */
        public Configuration(android.content.Context context, java.lang.String name,
                app.db.sqlite.OpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLoss) {
            super();
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.useNoBackupDirectory = useNoBackupDirectory;
            this.allowDataLoss = allowDataLoss;
        }
    }
    
    public static abstract class Callback {
        public final int version;
        
        public Callback(int version) {
            super();
            this.version = version;
        }
        
        // Deletes the database file at the given path unless it is in-memory or blank.
        public static void deleteDatabase(java.lang.String path) {
            // The comparison ignores case, so ":MEMORY:" also counts as in-memory and nothing is
            // deleted.
            if (!StringsKt.equals(path, ":memory:", true)) {
                int end = path.length() - 1;
                int start = 0;
                boolean startFound = false;
                // trim characters <= ' ' from both ends
                while (start <= end) {
                    // While startFound is false the loop moves start past leading blanks. After
                    // the first non-blank it switches to moving end back over trailing blanks.
                    // Example: "  a.db " gives start 2 and end 5.
                    char c = path.charAt(startFound ? end : start);
                    boolean isBlank = c <= ' ';
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                            continue;
                        }
                        start++;
                        continue;
                    }
                    if (!isBlank) {
                        break;
                    }
                    end--;
                }
                // Only whether the trimmed text is empty is checked, and the untrimmed path is
                // what gets deleted. Example: "   " trims to nothing and returns without deleting.
                if (path.subSequence(start, end + 1).toString().length() == 0) {
                    return;
                }
                // A failed delete leaves the file in place and gives the caller no signal.
                try {
                    SQLiteDatabase.deleteDatabase(new File(path));
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        
        public abstract void onConfigure(SupportDatabase db);
        
        public abstract void onCreate(SupportDatabase db);
        
        public abstract void onUpgrade(SupportDatabase db, int oldVersion, int version);
        
        public abstract void onDowngrade(SupportDatabase db, int oldVersion, int version);
        
        public abstract void onOpen(SupportDatabase db);
    }
    
    public static abstract interface Factory {
        
        public abstract app.db.sqlite.OpenHelper create(app.db.sqlite.OpenHelper.Configuration configuration);
    }
}
