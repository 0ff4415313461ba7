/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package com.gallatec.supercard.view;

public interface ViewMarker {

}
