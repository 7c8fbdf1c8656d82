/*
 * Pairs SQL text with a routine that binds its arguments.
 */
package app.sqlite;

public interface CompiledQuery {
    void bindTo(BindingStatement stmt);

    String getSql();
}
