package com.fenvetra.proto;

/**
 * Names a backend that is known only by its id: the id in braces, as
 * {@link HostIdProvider#unwrapId(String)} reads it back.
 */
public final class BackendNaming {
    private BackendNaming() {
    }

    public static String getHostId(Object backendId) {
        return "{" + backendId + "}";
    }
}
