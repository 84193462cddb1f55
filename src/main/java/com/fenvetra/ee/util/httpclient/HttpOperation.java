/*
 * The HTTP methods a request can use: GET, POST, PUT, DELETE.
 */
package com.fenvetra.ee.util.httpclient;

public enum HttpOperation {
    GET,
    POST,
    PUT,
    DELETE
}
