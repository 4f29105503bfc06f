/*
 * Wraps a fixed SQL string as a Query whose bindTo binds nothing, so the SQL can carry no
 * placeholders unless they are filled elsewhere. ArgsBinder is a separate static helper that binds
 * an array of plain Java values onto a SupportProgram by position. It maps each runtime type to
 * one of the program's bind calls.
 */
package app.db.sqlite;

import android.annotation.SuppressLint;

public final class SimpleQuery implements Query {
    public final String query;

    public SimpleQuery(String query) {
        this.query = query;
    }

    @Override
    public final String getSql() {
        return this.query;
    }

    @Override
    public final void bindTo(SupportProgram program) {
    }

    public static final class ArgsBinder {
        // Binds each argument at its 1-based index according to its runtime type.
        @SuppressLint("SyntheticAccessor")
        public static final void bind(final SupportProgram supportProgram, final Object[] args) {
            // A null array binds nothing, unlike a null element, which binds SQL NULL at its
            // index.
            if (args == null)
                return;
            for (int i = 0; i < args.length; i++) {
                final Object arg = args[i];
                // SQL parameters are 1-based, so args[0] binds to index 1.
                int index = i + 1;
                if (arg == null) {
                    supportProgram.bindNull(index);
                    continue;
                }
                if (arg instanceof byte[]) {
                    supportProgram.bindBlob((byte[]) arg, index);
                    continue;
                }
                if (arg instanceof Float) {
                    // A Float is widened to double before binding, so the stored value is the
                    // float's exact binary value; for example, 0.1f becomes about 0.10000000149.
                    double value = ((Number) arg).floatValue();
                    supportProgram.bindDouble(value, index);
                    continue;
                }
                if (arg instanceof Double) {
                    double value = ((Number) arg).doubleValue();
                    supportProgram.bindDouble(value, index);
                    continue;
                }
                if (arg instanceof Long) {
                    long value = ((Number) arg).longValue();
                    supportProgram.bindLong(index, value);
                    continue;
                }
                // Integer, Short and Byte are widened to long as well, so every integral type is
                // stored through bindLong.
                if (arg instanceof Integer) {
                    long value = ((Number) arg).intValue();
                    supportProgram.bindLong(index, value);
                    continue;
                }
                if (arg instanceof Short) {
                    long value = ((Number) arg).shortValue();
                    supportProgram.bindLong(index, value);
                    continue;
                }
                if (arg instanceof Byte) {
                    long value = ((Number) arg).byteValue();
                    supportProgram.bindLong(index, value);
                    continue;
                }
                if (arg instanceof String) {
                    supportProgram.bindString(index, (String) arg);
                    continue;
                }
                // Booleans are stored as 1 or 0 through bindLong; for example, true binds 1L.
                if (arg instanceof Boolean) {
                    long value = ((Boolean) arg).booleanValue() ? 1L : 0L;
                    supportProgram.bindLong(index, value);
                    continue;
                }
                // Any other type, such as a Character, stops binding at that index with
                // IllegalArgumentException, and the earlier arguments stay bound.
                throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
            }
        }
    }
}
