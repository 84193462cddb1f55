package com.fenvetra.ee.agent.util;

public class SizedCache<K, V> {
}
