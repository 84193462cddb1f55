package com.fenvetra.ee.util.spi;

public interface Counter {
}
