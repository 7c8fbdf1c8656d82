package app.sqlite;

public final class RawQuery implements CompiledQuery {
    private final Object[] bindArgs;
    private final String sql;

    /**
     * Creates raw query with given sql and no bind arguments
     *
     * @param sql the sql
     */
    public RawQuery(String sql) {
        // A null argument array makes bindTo bind nothing.
        this(sql, null);
    }

    /**
     * Creates raw query with given sql and bind arguments
     *
     * @param sql      the sql query
     * @param bindArgs the bind args
     */
    public RawQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * Narrower numbers are widened: Float goes to double, and Integer, Short and Byte go to long.
     * Booleans are stored as 1 or 0. Any other type throws IllegalArgumentException.
     */
    private static void bindValue(BindingStatement stmt, int index, Object arg) {
        if (arg == null) {
            stmt.bindNull(index);
        } else if (arg instanceof byte[]) {
            stmt.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            stmt.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            stmt.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            stmt.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            stmt.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            stmt.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            stmt.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            stmt.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            boolean bool = (Boolean) arg;
            stmt.bindLong(index, bool ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg
                    + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }

    /**
     * Binds all of the given arguments into the given statement, starting at index 1.
     *
     * @param stmt     the statement
     * @param bindArgs the binding arguments
     */
    public static void bindAll(BindingStatement stmt, Object[] bindArgs) {
        // Null means the query has no arguments, so there is nothing to bind.
        if (bindArgs == null) {
            return;
        }
        final int size = bindArgs.length;
        for (int i = 0; i < size; i++) {
            Object arg = bindArgs[i];
            // SQL parameters are 1-based, so bindArgs[0] binds at index 1.
            final int index = i + 1;
            bindValue(stmt, index, arg);
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(BindingStatement stmt) {
        bindAll(stmt, bindArgs);
    }
}
