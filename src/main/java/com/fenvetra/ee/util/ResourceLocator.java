package com.fenvetra.ee.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

/** Finds resources by path in a set of search paths. */
public interface ResourceLocator {

    Set<String> getSearchPaths();

    InputStream getResourceStream(String resourcePath) throws IOException;

    URL getResourceUrl(String resourcePath) throws IOException;

    byte[] getResourceBytes(String resourcePath) throws IOException;
}
