package com.fenvetra.ee.util.javaspecific;

public class KeyIterator<T> {
}
