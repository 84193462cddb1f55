package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/** The parts of a business transaction that go into a correlation header as text. */
public class BTStringConverter {
    public enum ConversionType {
        /** The id the controller gave the transaction. */
        ID,
        /** Its name. */
        NAME,
        /** The id of its application component. */
        COMPONENT,
        /** The short name of its entry point type. */
        TYPE,
        /** The naming scheme its match criteria use. */
        MATCH_CRITERIA_TYPE,
        /** The match rule of its match criteria, as text. */
        MATCH_CRITERIA_VALUE
    }
}
