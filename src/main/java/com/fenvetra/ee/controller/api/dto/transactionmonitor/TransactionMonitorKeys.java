/*
 * Defines twelve public compile-time String constants for the transaction monitor; because each is
 * a static final field set from a literal, the compiler copies its value into every class that
 * reads it, so changing one needs those classes recompiled.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Holds string constants for the transaction monitor.
 */
public class TransactionMonitorKeys {

    public static final String configKeyA = "";
    public static final String configKeyB = "";
    public static final String configKeyC = "";
    public static final String configKeyD = "";
    public static final String configKeyE = "";
    public static final String configKeyF = "";
    public static final String configKeyG = "";
    public static final String configKeyH = "";
    public static final String configKeyI = "";
    public static final String configKeyJ = "";
    public static final String configKeyK = "";
    public static final String configKeyL = "";

}
