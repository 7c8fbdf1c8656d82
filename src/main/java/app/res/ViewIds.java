/*
 * Holds three compile-time integer constants, inlined wherever they are referenced.
 */
package app.res;

public final class ViewIds {
  public static final int groupTitleId = 0x7f060061;

  public static final int groupImageId = 0x7f060062;

  public static final int groupListId = 0x7f060063;
}
