package com.fenvetra.ee.util;

/** Thrown nowhere: made only to read the stack where it is made. */
public class StackTraceMarker extends Throwable {
}
