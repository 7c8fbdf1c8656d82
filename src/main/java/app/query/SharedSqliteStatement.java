package app.query;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.sqlite.ExecutableStatement;

/**
 * A statement compiled once and shared by its callers. While one caller holds it, the others get
 * a statement of their own.
 */
public abstract class SharedSqliteStatement {
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile ExecutableStatement statement;

    public SharedSqliteStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The SQL that the statement is compiled from.
     */
    protected abstract String createQuery();

    public ExecutableStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(ExecutableStatement statement) {
        if (statement == this.statement) {
            inUse.set(false);
        }
    }
}
