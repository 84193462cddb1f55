package com.fenvetra.ee.util.javaspecific;

public class ListWrapper<T> {
}
