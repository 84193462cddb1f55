package com.fenvetra.ee.util.logging;

public interface Logger2 {
}
