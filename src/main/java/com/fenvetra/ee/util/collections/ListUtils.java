package com.fenvetra.ee.util.collections;

public class ListUtils {
}
