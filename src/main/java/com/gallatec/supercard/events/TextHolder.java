package com.gallatec.supercard.events;

/**
 * Message type to wrap a String.
 *
 */
public class TextHolder {

  /**
   * Package-private with no setter, so outside the package the text can only be read through
   * getText.
   */
  String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
