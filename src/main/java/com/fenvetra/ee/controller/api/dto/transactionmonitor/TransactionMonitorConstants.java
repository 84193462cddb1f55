/*
 * Defines two sets of package name prefixes as string constants: twenty-four excluded prefixes and
 * nine included ones. Each prefix ends with a dot, so a prefix match stops at a package boundary:
 * for example, java. matches java.util.List but not javafx.Stage. Each included prefix lies under
 * an excluded one, for example javax.servlet. under javax. and org.apache.struts. under
 * org.apache. The private constructor blocks instances from outside.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * The package prefixes that call graphs leave out by default (the platform, application servers and common
 * libraries), and the prefixes inside those that they keep because entry and exit points live there.
 */
public final class TransactionMonitorConstants {

    public static final String EXCLUDED_PACKAGE_PATTERN_1 = "java.";
    public static final String EXCLUDED_PACKAGE_PATTERN_2 = "javax.";
    public static final String EXCLUDED_PACKAGE_PATTERN_3 = "jdk.";
    /**
     * Needed beside com.sun. below, because sun. does not match com.sun.Foo as a prefix.
     */
    public static final String EXCLUDED_PACKAGE_PATTERN_4 = "sun.";
    public static final String EXCLUDED_PACKAGE_PATTERN_5 = "com.sun.";
    public static final String EXCLUDED_PACKAGE_PATTERN_6 = "com.ibm.";
    public static final String EXCLUDED_PACKAGE_PATTERN_7 = "weblogic.";
    public static final String EXCLUDED_PACKAGE_PATTERN_8 = "org.apache.";
    public static final String EXCLUDED_PACKAGE_PATTERN_9 = "org.jboss.";
    public static final String EXCLUDED_PACKAGE_PATTERN_10 = "org.eclipse.";
    public static final String EXCLUDED_PACKAGE_PATTERN_11 = "org.springframework.";
    public static final String EXCLUDED_PACKAGE_PATTERN_12 = "org.hibernate.";
    public static final String EXCLUDED_PACKAGE_PATTERN_13 = "org.glassfish.";
    public static final String EXCLUDED_PACKAGE_PATTERN_14 = "org.mortbay.";
    public static final String EXCLUDED_PACKAGE_PATTERN_15 = "org.xml.";
    public static final String EXCLUDED_PACKAGE_PATTERN_16 = "org.w3c.";
    public static final String EXCLUDED_PACKAGE_PATTERN_17 = "org.omg.";
    public static final String EXCLUDED_PACKAGE_PATTERN_18 = "org.ietf.";
    public static final String EXCLUDED_PACKAGE_PATTERN_19 = "com.google.";
    public static final String EXCLUDED_PACKAGE_PATTERN_20 = "io.netty.";
    public static final String EXCLUDED_PACKAGE_PATTERN_21 = "groovy.";
    public static final String EXCLUDED_PACKAGE_PATTERN_22 = "scala.";
    public static final String EXCLUDED_PACKAGE_PATTERN_23 = "kotlin.";
    /**
     * Also excludes the com.fenvetra. package tree that this class itself lives in.
     */
    public static final String EXCLUDED_PACKAGE_PATTERN_24 = "com.fenvetra.";

    /**
     * Included prefixes are narrower than excluded ones: org.springframework.web. is kept while
     * the rest of org.springframework. is left out.
     */
    public static final String INCLUDED_PACKAGE_PATTERN_1 = "javax.servlet.";
    public static final String INCLUDED_PACKAGE_PATTERN_2 = "javax.ejb.";
    public static final String INCLUDED_PACKAGE_PATTERN_3 = "javax.jms.";
    public static final String INCLUDED_PACKAGE_PATTERN_4 = "javax.faces.";
    public static final String INCLUDED_PACKAGE_PATTERN_5 = "org.apache.struts.";
    public static final String INCLUDED_PACKAGE_PATTERN_6 = "org.apache.axis.";
    public static final String INCLUDED_PACKAGE_PATTERN_7 = "org.springframework.web.";
    public static final String INCLUDED_PACKAGE_PATTERN_8 = "com.sun.jersey.";
    public static final String INCLUDED_PACKAGE_PATTERN_9 = "org.apache.cxf.";

    /**
     * Private, so the constants are reached only as static fields.
     */
    private TransactionMonitorConstants() {
    }
}
