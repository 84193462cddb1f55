package com.fenvetra.ee.agent.util;

public class BoundedCache<K, V> {
}
