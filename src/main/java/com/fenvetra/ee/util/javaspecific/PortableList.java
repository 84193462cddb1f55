/*
 * An ArrayList that adds no behaviour, under a name of its own.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;

public class PortableList<T> extends ArrayList<T> {
}
