package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Kinds of business transactions, by the framework at which they start.
 */
public enum BusinessTransactionType {
    SERVLET,
    STRUTS_ACTION,
    POJO,
    POCO,
    PHP_WORDPRESS,
    PHP_WEB_SERVICE,
    SPRING_BEAN
}
