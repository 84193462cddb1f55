package com.fenvetra.ee.util.javaspecific;

public class JavaSpecificMap<K, V> {
}
