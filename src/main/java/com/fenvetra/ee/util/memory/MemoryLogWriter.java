package com.fenvetra.ee.util.memory;

public class MemoryLogWriter {
}
