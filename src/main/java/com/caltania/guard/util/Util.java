/*
 * Declares an empty class with no members.
 */
package com.caltania.guard.util;

public class Util {
}
