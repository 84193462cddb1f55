/*
 * A checked exception for an exceeded bound, with no message or fields of its own.
 */
package com.fenvetra.ee.util.collections.bounded;

public class BoundExceededException extends Exception {
}
