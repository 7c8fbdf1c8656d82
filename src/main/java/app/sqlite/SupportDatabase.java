/*
 * Database handle that covers transactions, raw SQL with or without arguments, statement
 * compilation, and cursor queries from plain strings or compiled queries, with optional
 * cancellation. It also reports its path, open state and attached databases, and it can be closed.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    void beginTransaction();

    void endTransaction();

    Cursor queryWithCancellation(CompiledQuery query, CancellationSignal cancellationSignal);

    boolean inTransaction();

    List<Pair<String, String>> getAttachedDbs();

    void execSQL(String sql);

    ExecutableStatement compileStatement(String sql);

    String getPath();

    boolean isOpen();

    Cursor queryCompiled(CompiledQuery selectQuery);

    void setTransactionSuccessful();

    void execSQLWithArgs(String sql, Object[] bindArgs);

    Cursor queryString(String query);
}
