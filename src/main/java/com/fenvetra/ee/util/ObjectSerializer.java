package com.fenvetra.ee.util;

import java.io.IOException;

/** Turns objects into bytes and back. */
public interface ObjectSerializer {

    byte[] serialize(Object obj) throws IOException;

    Object deserialize(byte[] data) throws IOException, ClassNotFoundException;

    String getName();

    /** The MIME type of the serialized bytes. */
    default String getContentType() {
        return "application/x-java-serialized-object";
    }
}
