/*
 * Holds the integer ids of the menu resources, which MenuInflater.inflate(id, menu) uses to fill
 * an options, navigation or popup menu.
 */
package com.dorrelin.photoeditor;

public final class R$menu {
  public static int detail_long_click = 0x7f0f0000;

  public static int detail_long_pack_one_click = 0x7f0f0001;

  public static int detail_tab = 0x7f0f0002;

  public static int menu_feedback = 0x7f0f0004;

  public static int menu_main = 0x7f0f0005;

  public static int nav = 0x7f0f0006;

  private R$menu() {}
}
