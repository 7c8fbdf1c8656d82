/*
 * Holds one compile-time integer constant, inlined wherever it is referenced.
 */
package l0;

public final class SettingResIds {
  public static final int settingFragmentId = 0x7f0800d7;
}
