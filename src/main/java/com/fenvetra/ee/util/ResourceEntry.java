package com.fenvetra.ee.util;

import java.util.jar.Manifest;

/** The bytes of a resource read from a jar, with the jar's manifest. */
public class ResourceEntry {

    private byte[] bytes;
    private Manifest manifest;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setManifest(Manifest manifest) {
        this.manifest = manifest;
    }
}
