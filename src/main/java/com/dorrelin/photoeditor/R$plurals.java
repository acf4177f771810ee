/*
 * Holds the id of one plurals resource, resolved with getQuantityString so the wording follows a
 * count.
 */
package com.dorrelin.photoeditor;

public final class R$plurals {
  public static int pack_select_item_desc = 0x7f110005;

  private R$plurals() {}
}
