package com.fenvetra.ee.util.collections;

public class PooledMap {
}
