/*
 * Holds one compile-time integer constant, inlined wherever it is referenced.
 */
package k0;

public final class DataResIds {
  public static final int dataFragmentId = 0x7f0800d5;
}
