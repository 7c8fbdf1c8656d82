/*
 * Bindable statement that can run an update, delete or insert.
 */
package app.sqlite;

public interface ExecutableStatement extends BindingStatement {
    int executeUpdateDelete();

    long executeInsert();
}
