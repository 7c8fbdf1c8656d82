/*
 * Stand-in for Room's RoomDatabase, which compiles statements of its own types: a small
 * replacement over a framework SQLiteDatabase, with the one member that the project calls.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.sqlite.ExecutableStatement;

public class RoomDatabase {
    private final SQLiteDatabase database;

    public RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * This stub compiles straight on the given database with no thread check, unlike Room, whose
     * compileStatement throws on the main thread unless main-thread queries were allowed.
     */
    public ExecutableStatement compileStatement(String sql) {
        final SQLiteStatement statement = database.compileStatement(sql);
        return new ExecutableStatement() {
            @Override
            public int executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }

            @Override
            public void bindBlob(int index, byte[] arg) {
                statement.bindBlob(index, arg);
            }

            @Override
            public void bindString(int index, String arg) {
                statement.bindString(index, arg);
            }

            @Override
            public void bindLong(int index, long arg) {
                statement.bindLong(index, arg);
            }

            @Override
            public void bindDouble(int index, double arg) {
                statement.bindDouble(index, arg);
            }

            @Override
            public void bindNull(int index) {
                statement.bindNull(index);
            }

            @Override
            public void close() {
                statement.close();
            }
        };
    }
}
