/*
 * Builds the default backend discovery rules once, when the class loads, and holds them as public
 * constants for each kind of exit call. The names helper and plain strings give option names, the
 * options helper turns those names into identity options, and the config helper wraps each option
 * array with its exit point type into a discovery rule. Static fields are set up in textual order,
 * so each *_IDENTITY array exists before the *_CONFIG that reuses it. The HTTP, web service and
 * JMS rules pass true for correlation support, while the JDBC, RMI and CUSTOM rules pass false.
 */
package com.fenvetra.ee.controller;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.HTTPExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JDBCExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.JMSExitCallConstants;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.WebServiceExitCallConstants;

/**
 * The backend discovery rules that an agent uses before the controller sends its own: for each kind of exit
 * call, a configuration ({@code *_CONFIG}) with the properties that may identify its backend, and the
 * properties that do identify it ({@code *_IDENTITY}). An identity option is named after the exit call
 * property it reads.
 */
public final class BackendDiscoveryDefaults {

    /**
     * These option names serve rules whose identity properties are not taken from an exit call
     * constants enum: the RMI, generic, normalized and lowercased rules.
     */
    private static final String HOST = "HOST";
    private static final String PORT = "PORT";
    private static final String URL = "URL";
    private static final String NAME = "NAME";
    private static final String DETAILS = "DETAILS";

    /**
     * There is one option per JDBCExitCallConstants constant, in the enum's declaration order, and
     * JDBC_CONFIG reuses this same array.
     */
    public static final BackendIdentityOption[] JDBC_IDENTITY = options(names(JDBCExitCallConstants.values()));
    public static final BackendDiscoveryConfig JDBC_CONFIG = config(TransactionExitPointType.JDBC, JDBC_IDENTITY, false);

    /**
     * This holds only HOST and PORT; HTTP_CONFIG below does not use this array and builds its own
     * options from every HTTPExitCallConstants constant.
     */
    public static final BackendIdentityOption[] HTTP_IDENTITY = options(HOST, PORT);
    public static final BackendDiscoveryConfig HTTP_CONFIG =
            config(TransactionExitPointType.HTTP, options(names(HTTPExitCallConstants.values())), true);
    /**
     * Each call to options makes a new array with new option objects, so HTTP_URL_IDENTITY and
     * HTTP_ATTRIBUTES_IDENTITY hold the same names but are distinct arrays.
     */
    public static final BackendIdentityOption[] HTTP_URL_IDENTITY = options(names(HTTPExitCallConstants.values()));
    public static final BackendDiscoveryConfig HTTP_URL_CONFIG = config(TransactionExitPointType.HTTP, HTTP_URL_IDENTITY, true);
    public static final BackendIdentityOption[] HTTP_ATTRIBUTES_IDENTITY = options(names(HTTPExitCallConstants.values()));
    public static final BackendDiscoveryConfig HTTP_ATTRIBUTES_CONFIG =
            config(TransactionExitPointType.HTTP, HTTP_ATTRIBUTES_IDENTITY, true);
    /**
     * Calling options with no names yields a zero-length array, so this rule has no identity
     * options; EMPTY_JMS_CONFIG and EMPTY_CONFIG are built the same way.
     */
    public static final BackendDiscoveryConfig EMPTY_HTTP_CONFIG = config(TransactionExitPointType.HTTP, options(), true);

    public static final BackendIdentityOption[] RMI_IDENTITY = options(HOST, PORT, URL);
    public static final BackendDiscoveryConfig RMI_CONFIG = config(TransactionExitPointType.RMI, RMI_IDENTITY, false);

    public static final BackendIdentityOption[] WEB_SERVICE_IDENTITY = options(names(WebServiceExitCallConstants.values()));
    public static final BackendDiscoveryConfig WEB_SERVICE_CONFIG =
            config(TransactionExitPointType.WEB_SERVICE, WEB_SERVICE_IDENTITY, true);
    /**
     * This uses four of the web service constants, in this order, rather than all of them as
     * WEB_SERVICE_IDENTITY does.
     */
    public static final BackendIdentityOption[] WEB_SERVICE_DETAILS_IDENTITY = options(
            WebServiceExitCallConstants.SERVICE_NAME.name(), WebServiceExitCallConstants.TRANSPORT_URL.name(),
            WebServiceExitCallConstants.OPERATION_NAME.name(), WebServiceExitCallConstants.SOAP_ACTION.name());
    public static final BackendDiscoveryConfig WEB_SERVICE_DETAILS_CONFIG =
            config(TransactionExitPointType.WEB_SERVICE, WEB_SERVICE_DETAILS_IDENTITY, true);
    public static final BackendIdentityOption[] WEB_SERVICE_KEYS_IDENTITY = options(names(WebServiceExitCallConstants.values()));
    public static final BackendDiscoveryConfig WEB_SERVICE_KEYS_CONFIG =
            config(TransactionExitPointType.WEB_SERVICE, WEB_SERVICE_KEYS_IDENTITY, true);

    /**
     * The topic identity adds VENDOR to the queue's destination name and type, and the topic
     * destination identity further puts HOST in front of those three.
     */
    public static final BackendIdentityOption[] JMS_TOPIC_IDENTITY = options(JMSExitCallConstants.DESTINATION_NAME.name(),
            JMSExitCallConstants.DESTINATION_TYPE.name(), JMSExitCallConstants.VENDOR.name());
    public static final BackendDiscoveryConfig JMS_TOPIC_CONFIG = config(TransactionExitPointType.JMS, JMS_TOPIC_IDENTITY, true);
    public static final BackendIdentityOption[] JMS_QUEUE_IDENTITY = options(JMSExitCallConstants.DESTINATION_NAME.name(),
            JMSExitCallConstants.DESTINATION_TYPE.name());
    public static final BackendDiscoveryConfig JMS_QUEUE_CONFIG = config(TransactionExitPointType.JMS, JMS_QUEUE_IDENTITY, true);
    public static final BackendIdentityOption[] JMS_TOPIC_DESTINATION_IDENTITY = options(JMSExitCallConstants.HOST.name(),
            JMSExitCallConstants.DESTINATION_NAME.name(), JMSExitCallConstants.DESTINATION_TYPE.name(),
            JMSExitCallConstants.VENDOR.name());
    public static final BackendDiscoveryConfig JMS_TOPIC_DESTINATION_CONFIG =
            config(TransactionExitPointType.JMS, JMS_TOPIC_DESTINATION_IDENTITY, true);
    public static final BackendIdentityOption[] JMS_DESTINATION_IDENTITY = options(names(JMSExitCallConstants.values()));
    public static final BackendDiscoveryConfig JMS_DESTINATION_CONFIG =
            config(TransactionExitPointType.JMS, JMS_DESTINATION_IDENTITY, true);
    public static final BackendDiscoveryConfig EMPTY_JMS_CONFIG = config(TransactionExitPointType.JMS, options(), true);

    public static final BackendIdentityOption[] GENERIC_IDENTITY = options(HOST, PORT);
    /**
     * CUSTOM is the exit point type of every generic, normalized and lowercased rule, and these
     * rules differ only in their options.
     */
    public static final BackendDiscoveryConfig GENERIC_CONFIG = config(TransactionExitPointType.CUSTOM, GENERIC_IDENTITY, false);
    public static final BackendIdentityOption[] GENERIC_DETAILS_IDENTITY = options(DETAILS);
    public static final BackendDiscoveryConfig GENERIC_DETAILS_CONFIG =
            config(TransactionExitPointType.CUSTOM, GENERIC_DETAILS_IDENTITY, false);
    public static final BackendIdentityOption[] NORMALIZED_IDENTITY = options(HOST, PORT, URL, NAME);
    public static final BackendDiscoveryConfig NORMALIZED_CONFIG = config(TransactionExitPointType.CUSTOM, NORMALIZED_IDENTITY, false);
    public static final BackendIdentityOption[] LOWERCASED_IDENTITY = options(NAME);
    public static final BackendDiscoveryConfig LOWERCASED_CONFIG = config(TransactionExitPointType.CUSTOM, LOWERCASED_IDENTITY, false);
    public static final BackendDiscoveryConfig EMPTY_CONFIG = config(TransactionExitPointType.CUSTOM, options(), false);

    private BackendDiscoveryDefaults() {
    }

    /**
     * Maps each constant to its name() and keeps the order; an empty enum array gives an empty
     * name array.
     */
    private static String[] names(Enum<?>[] constants) {
        String[] names = new String[constants.length];
        for (int i = 0; i < constants.length; i++) {
            names[i] = constants[i].name();
        }
        return names;
    }

    /**
     * Every option is created with true as its second argument; for example, options(HOST, PORT)
     * gives two options named HOST and PORT.
     */
    private static BackendIdentityOption[] options(String... names) {
        BackendIdentityOption[] options = new BackendIdentityOption[names.length];
        for (int i = 0; i < names.length; i++) {
            options[i] = new BackendIdentityOption(names[i], true);
        }
        return options;
    }

    /** A discovery rule of the given exit point type, named after it, that discovers backends by all its options. */
    private static BackendDiscoveryConfig config(TransactionExitPointType type, BackendIdentityOption[] options,
            boolean supportsCorrelation) {
        // The type's constant name is passed twice, and supportsCorrelation fills both of the last
        // two arguments; for example, RMI_CONFIG becomes new BackendDiscoveryConfig("RMI", "RMI",
        // RMI_IDENTITY, true, false, false).
        return new BackendDiscoveryConfig(type.name(), type.name(), options, true, supportsCorrelation, supportsCorrelation);
    }
}
