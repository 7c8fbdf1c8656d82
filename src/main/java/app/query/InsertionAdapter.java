/*
 * Inserts one entity through a shared statement: it acquires the statement, lets the subclass bind
 * the columns, runs executeInsert, and releases the statement even if binding or the insert
 * throws.
 */
package app.query;

import androidx.room.RoomDatabase;

import app.sqlite.ExecutableStatement;

public abstract class InsertionAdapter<T> extends SharedSqliteStatement {

    public InsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public final void insert(T entity) {
        ExecutableStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    protected abstract void bind(ExecutableStatement statement, T entity);
}
