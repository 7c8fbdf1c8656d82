/*
 * Binds positional SQL arguments by type into a statement, which is closed after use.
 */
package app.sqlite;

import java.io.Closeable;

public interface BindingStatement extends Closeable {
    void bindBlob(int index, byte[] arg);

    void bindString(int index, String arg);

    void bindLong(int index, long arg);

    void bindDouble(int index, double arg);

    void bindNull(int index);
}
