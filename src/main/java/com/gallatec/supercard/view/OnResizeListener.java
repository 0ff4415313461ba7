/*
 * Declares an empty listener interface that has no methods to implement.
 */
package com.gallatec.supercard.view;

public interface OnResizeListener {

}
