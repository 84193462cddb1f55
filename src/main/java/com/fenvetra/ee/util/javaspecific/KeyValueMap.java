/*
 * A ConcurrentHashMap under another name; it adds no members.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.ConcurrentHashMap;

public class KeyValueMap<K, V> extends ConcurrentHashMap<K, V> {
}
