package com.fenvetra.ee.util.spi;

/** An int setting that can change while the agent runs. */
public interface IntSetting {

    int get();

    void set(int value);
}
