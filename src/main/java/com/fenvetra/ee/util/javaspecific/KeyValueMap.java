package com.fenvetra.ee.util.javaspecific;

public class KeyValueMap<K, V> {
}
