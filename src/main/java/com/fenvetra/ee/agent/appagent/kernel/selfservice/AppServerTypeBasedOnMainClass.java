package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/** Application servers known by the main class that starts them. */
public enum AppServerTypeBasedOnMainClass {
    TOMCAT("Tomcat", "org.apache.catalina.startup.Bootstrap"),
    JETTY("Jetty", "org.eclipse.jetty.start.Main"),
    JBOSS("JBoss", "org.jboss.modules.Main"),
    WEBLOGIC("WebLogic", "weblogic.Server"),
    GLASSFISH("GlassFish", "com.sun.enterprise.glassfish.bootstrap.ASMain");

    private final String name;
    private final String mainClass;

    AppServerTypeBasedOnMainClass(String name, String mainClass) {
        this.name = name;
        this.mainClass = mainClass;
    }

    public String getName() {
        return name;
    }

    /** The server started by the given main class, or null. */
    public static AppServerTypeBasedOnMainClass find(String mainClassName) {
        for (AppServerTypeBasedOnMainClass type : values()) {
            if (type.mainClass.equals(mainClassName)) {
                return type;
            }
        }
        return null;
    }
}
