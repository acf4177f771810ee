/*
 * Holds the ids of three XML resources, which Resources.getXml reads and returns as a parser over
 * the compiled file.
 */
package com.dorrelin.photoeditor;

public final class R$xml {
  public static int default_remote_config = 0x7f160001;

  public static int filepaths = 0x7f160002;

  public static int fragment_settings = 0x7f160003;

  private R$xml() {}
}
