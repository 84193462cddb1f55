package com.fenvetra.ee.controller.api.dto;

/**
 * The kind of a SQL bind value recorded in a snapshot, as the gatherer type of the controller's
 * parameter-capture rule names it. The names the controller sends are not known here, so no kind
 * is listed yet: a rule's type that names none is refused where it is read.
 */
public enum SQLParameterType {
}
