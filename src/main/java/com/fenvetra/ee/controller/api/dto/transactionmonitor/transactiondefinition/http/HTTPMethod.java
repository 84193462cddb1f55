package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http;

/**
 * The HTTP method that a servlet match rule asks for.
 */
public enum HTTPMethod {

    GET, POST, PUT, DELETE;
}
