package com.appdynamics.ee.agent.proxy.kernel;

import java.io.File;
import java.net.URISyntaxException;

/**
 * Where the proxy lives and how its agents reach it: either through socket files in a directory,
 * or through TCP ports starting at a given one.
 */
public final class Proxy {
    /** System property naming the proxy's install directory. */
    public static final String HOME_DIR_PROPERTY = "proxy.home";

    private static volatile String tempDir;
    private static volatile int basePort = -1;

    private Proxy() {
    }

    public static void setTempDir(String directory) {
        tempDir = directory;
    }

    public static void setBasePort(int port) {
        basePort = port;
    }

    /**
     * @return the install directory: the system property, else the directory above the jar or classes directory.
     */
    public static String getHomeDir() {
        String home = System.getProperty(HOME_DIR_PROPERTY);
        if (home != null) {
            return home;
        }
        try {
            File location = new File(Proxy.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return location.getParentFile().getAbsolutePath();
        } catch (URISyntaxException e) {
            return new File(".").getAbsolutePath();
        }
    }

    public static String getLogDir(String runtimeDir) {
        return runtimeDir + File.separator + "logs";
    }

    public static String getTempDir() {
        return tempDir;
    }

    public static int getBasePort() {
        return basePort;
    }

    public static boolean useExplicitEndpoints() {
        return basePort >= 0;
    }

    public static String getRouterEndpoint() {
        return "localhost:" + basePort;
    }

    public static String getPublisherEndpoint() {
        return "localhost:" + (basePort + 1);
    }
}
