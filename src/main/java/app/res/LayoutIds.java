/*
 * Holds one compile-time integer constant, inlined wherever it is referenced.
 */
package app.res;

public final class LayoutIds {
  public static final int dataItemLayout = 0x7f0300f1;
}
