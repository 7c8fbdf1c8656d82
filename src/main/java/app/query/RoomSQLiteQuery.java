/*
 * Records SQL text and typed arguments, and pools instances by capacity so their arrays can be
 * reused. acquire takes the smallest pooled instance whose capacity is at least the argument
 * count, or creates a new one. The bind methods store values at 1-based indexes, bindTo replays
 * them onto another statement, and release returns the instance to the pool. All pool access
 * synchronizes on QUERY_POOL.
 */
package app.query;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.sqlite.BindingStatement;
import app.sqlite.CompiledQuery;

public class RoomSQLiteQuery implements CompiledQuery, BindingStatement {

    /**
     * Keyed by capacity, so the pool holds at most one instance per capacity.
     */
    static final TreeMap<Integer, RoomSQLiteQuery> QUERY_POOL = new TreeMap<>();
    private volatile String query;
    int argCount;
    final int capacity;
    private final int[] bindingTypes;
    final long[] longArgs;
    final double[] doubleArgs;
    final String[] stringArgs;
    final byte[][] blobArgs;

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        synchronized (QUERY_POOL) {
            Map.Entry<Integer, RoomSQLiteQuery> entry =
                    QUERY_POOL.ceilingEntry(argumentCount);
            if (entry != null) {
                QUERY_POOL.remove(entry.getKey());
                RoomSQLiteQuery sqliteQuery = entry.getValue();
                sqliteQuery.init(query, argumentCount);

                return sqliteQuery;
            }
        }
        RoomSQLiteQuery sqLiteQuery = new RoomSQLiteQuery(argumentCount);
        sqLiteQuery.init(query, argumentCount);
        return sqLiteQuery;
    }

    private RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        // Bind indexes start at 1, so each array gets one extra slot and slot 0 is never used.
        bindingTypes = new int[capacity + 1];
        longArgs = new long[capacity + 1];
        doubleArgs = new double[capacity + 1];
        stringArgs = new String[capacity + 1];
        blobArgs = new byte[capacity + 1][];
    }

    void init(String query, int argCount) {
        this.query = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (QUERY_POOL) {
            // put replaces any instance already pooled under the same capacity, which then drops
            // out of the pool.
            QUERY_POOL.put(capacity, this);
            trimPool();
        }
    }

    private static void trimPool() {
        // Example: with 16 entries, 6 are removed from the largest-capacity end, which leaves 10.
        if (QUERY_POOL.size() > 15) {
            int toBeRemoved = QUERY_POOL.size() - 10;
            Iterator<Integer> iterator = QUERY_POOL.descendingKeySet().iterator();
            while (toBeRemoved-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void bindTo(BindingStatement statement) {
        // Only indexes 1 to argCount are sent. A slot whose type is still 0 matches no case and
        // binds nothing.
        for (int i = 1; i <= argCount; i++) {
            // binding types: 1 null, 2 long, 3 double, 4 string, 5 blob
            switch (bindingTypes[i]) {
                case 1:
                    statement.bindNull(i);
                    break;
                case 2:
                    statement.bindLong(i, longArgs[i]);
                    break;
                case 3:
                    statement.bindDouble(i, doubleArgs[i]);
                    break;
                case 4:
                    statement.bindString(i, stringArgs[i]);
                    break;
                case 5:
                    statement.bindBlob(i, blobArgs[i]);
                    break;
            }
        }
    }

    @Override
    public String getSql() {
        return query;
    }

    @Override
    public void close() {
        // no-op. We use pooled statements
    }

    @Override
    public void bindNull(int index) {
        bindingTypes[index] = 1;
    }

    @Override
    public void bindLong(int index, long value) {
        bindingTypes[index] = 2;
        longArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindingTypes[index] = 3;
        doubleArgs[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        bindingTypes[index] = 4;
        stringArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindingTypes[index] = 5;
        blobArgs[index] = value;
    }
}
