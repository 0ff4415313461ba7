package com.gallatec.supercard.events;

/**
 * Message type to wrap a long.
 *
 */
public class LongHolder {

  /**
   * Private with no setter, so outside this class the value can only be read through getValue.
   */
  private long value;

  public LongHolder(long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }
}
