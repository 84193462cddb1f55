package com.fenvetra.ee.util.collections;

public class ConcurrentRefMap<K, V> {
}
