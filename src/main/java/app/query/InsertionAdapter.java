package app.query;

import androidx.room.RoomDatabase;

import sqlite.SqliteStatement;

public abstract class InsertionAdapter<T> extends SharedSqliteStatement {

    public InsertionAdapter(RoomDatabase database) {
        super(database);
    }

    public final void insert(T entity) {
        SqliteStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }

    protected abstract void bind(SqliteStatement statement, T entity);
}
