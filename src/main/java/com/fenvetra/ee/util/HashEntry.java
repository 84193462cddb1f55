package com.fenvetra.ee.util;

/** An entry of a {@link CustomHashtable} bucket chain. */
class HashEntry {

    int hash;
    int key;
    Object value;
    HashEntry next;

    HashEntry(int hash, int key, Object value, HashEntry next) {
        this.hash = hash;
        this.key = key;
        this.value = value;
        this.next = next;
    }
}
