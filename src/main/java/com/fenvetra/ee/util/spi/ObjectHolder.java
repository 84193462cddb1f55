package com.fenvetra.ee.util.spi;

public class ObjectHolder<T> {
}
