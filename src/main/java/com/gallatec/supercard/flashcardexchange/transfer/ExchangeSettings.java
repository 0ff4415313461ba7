/*
 * Declares ExchangeSettings as a public class that has no fields or methods.
 */
package com.gallatec.supercard.flashcardexchange.transfer;

public class ExchangeSettings {
}
