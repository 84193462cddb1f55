package com.fenvetra.ee.rest;

/**
 * How an argument of a {@link RestRequest} carries its data: as text, as an attached file or as
 * an XML element.
 */
public enum RESTArgumentType {
    STRING,
    FILE,
    XML
}
