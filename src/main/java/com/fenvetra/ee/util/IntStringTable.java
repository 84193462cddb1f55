package com.fenvetra.ee.util;

/** Pairs of a string key and an int value, looked up either way. */
interface IntStringTable {

    void put(String key, int value);

    String findKeyByValue(int value);

    int findValueByKey(String key);
}
