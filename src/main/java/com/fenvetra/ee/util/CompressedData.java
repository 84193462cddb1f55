package com.fenvetra.ee.util;

public class CompressedData<T> {
}
