/*
 * Holds the ids of five mipmap image resources, which code resolves to drawables through the
 * platform's Resources.
 */
package com.dorrelin.photoeditor;

public final class R$mipmap {
  public static int ico_close = 0x7f100000;

  public static int ico_copy = 0x7f100001;

  public static int ico_del = 0x7f100002;

  public static int ico_edit = 0x7f100003;

  public static int ico_moveto = 0x7f100004;

  private R$mipmap() {}
}
