package com.fenvetra.ee.util.spi;

public interface EventContext {
}
