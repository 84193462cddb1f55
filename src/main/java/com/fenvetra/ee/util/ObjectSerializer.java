package com.fenvetra.ee.util;

public interface ObjectSerializer {
}
