package com.gallatec.supercard.events;

/**
 * Message that wraps an int.
 *
 */
public class IntHolder {

  /**
   * Public and mutable, so any holder of the message can read or change the wrapped int after it
   * is posted.
   */
  public int value;

  public IntHolder(int value) {
    this.value = value;
  }
}
