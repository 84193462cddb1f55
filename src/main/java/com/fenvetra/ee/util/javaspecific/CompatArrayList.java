/*
 * An ArrayList under another name; it adds and overrides nothing.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;

public class CompatArrayList<T> extends ArrayList<T> {
}
