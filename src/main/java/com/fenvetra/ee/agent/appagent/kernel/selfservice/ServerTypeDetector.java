package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** Finds the application server the agent runs in by a system property the server sets. */
public class ServerTypeDetector {
    public static final ServerTypeDetector[] detectors = {
            new ServerTypeDetector("catalina.home", AppServerTypeBasedOnMainClass.TOMCAT),
            new ServerTypeDetector("jetty.home", AppServerTypeBasedOnMainClass.JETTY),
            new ServerTypeDetector("jboss.home.dir", AppServerTypeBasedOnMainClass.JBOSS),
            new ServerTypeDetector("weblogic.Name", AppServerTypeBasedOnMainClass.WEBLOGIC),
            new ServerTypeDetector("com.sun.aas.instanceRoot", AppServerTypeBasedOnMainClass.GLASSFISH)
    };

    private final String property;
    private final AppServerTypeBasedOnMainClass type;

    ServerTypeDetector(String property, AppServerTypeBasedOnMainClass type) {
        this.property = property;
        this.type = type;
    }

    /** The server type when its property is set, else null. */
    public AppServerTypeBasedOnMainClass detect() {
        return System.getProperty(property) != null ? type : null;
    }
}
