package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Kinds of exit points through which a business transaction calls out of the application.
 */
public enum TransactionExitPointType {
    HTTP,
    WEB_SERVICE,
    JDBC,
    DB,
    ADODOTNET,
    CACHE,
    JMS,
    MQ,
    MSMQ,
    RABBITMQ,
    DOTNETMessaging,
    TIBCO_ASYNC,
    RMI,
    THRIFT,
    WEBSOCKET,
    NETWORK,
    CUSTOM,
    CUSTOM_ASYNC,
    DATABASE,
    REVERSE_EXIT_POINT,
    NETVIZ,
    AXIS_CLIENT,
    ASYNC,
    OSGI,
    SOCKET,
    JMS_SENDER,
    JMS_RECEIVER,
    JNDI,
    ERROR
}
