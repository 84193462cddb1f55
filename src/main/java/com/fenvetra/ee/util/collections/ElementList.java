/*
 * An ArrayList that also serves as an ElementQueue, whose get(int) it already supplies.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;

public class ElementList<T> extends ArrayList<T> implements ElementQueue<T> {
}
