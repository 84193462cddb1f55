package com.fenvetra.ee.util.spi;

/** The text that describes a request. */
public interface RequestDescription {

    String getValue();
}
