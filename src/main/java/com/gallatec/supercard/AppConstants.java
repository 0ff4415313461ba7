/*
 * Declares an empty final class in the app's package, with no members.
 */
package com.gallatec.supercard;

final public class AppConstants {
}
