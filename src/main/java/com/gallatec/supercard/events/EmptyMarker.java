package com.gallatec.supercard.events;

/**
 * Marker class with no members.
 *
 */
public class EmptyMarker {

}
