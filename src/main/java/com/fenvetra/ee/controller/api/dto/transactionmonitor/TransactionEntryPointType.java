/*
 * Enumerates the kinds of entry points at which a business transaction can start, across Java,
 * .NET, PHP, Node.js, Python and Ruby. Ordinals follow declaration order, so inserting a constant
 * shifts the ordinals of all later ones.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Kinds of entry points at which a business transaction starts.
 */
public enum TransactionEntryPointType {
    SERVLET,
    STRUTS_ACTION,
    SPRING_BEAN,
    EJB,
    JMS,
    WEB_SERVICE,
    POJO,
    BINARY_REMOTING,
    WEB,
    NATIVE,
    ASP_DOTNET,
    ASP_DOTNET_WEB_SERVICE,
    WCF,
    POCO,
    DOTNET_JMS,
    DOTNET_REMOTING,
    PHP_WEB,
    PHP_MVC,
    PHP_DRUPAL,
    PHP_WORDPRESS,
    PHP_CLI,
    PHP_WEB_SERVICE,
    NODEJS_WEB,
    PYTHON_WEB,
    RUBY_WEB,
    RUBY_RAILS
}
