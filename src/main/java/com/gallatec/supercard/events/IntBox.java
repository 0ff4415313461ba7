package com.gallatec.supercard.events;

/**
 * Message type to wrap an int. Used to send data among different types of objects via EventBus.
 *
 */
public class IntBox {

  /**
   * Public and mutable; RowClickListener posts it carrying the clicked row position plus one.
   */
  public int value;

  public IntBox(int value) {
    this.value = value;
  }
}
