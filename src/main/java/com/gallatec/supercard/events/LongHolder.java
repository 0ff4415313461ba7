package com.gallatec.supercard.events;

/**
 * Message type to wrap a long.
 *
 */
public class LongHolder {

  /**
   * Private with no getter, so nothing outside this class can read the stored value.
   */
  private long value;

  public LongHolder(long value) {
    this.value = value;
  }
}
