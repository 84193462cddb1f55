package com.fenvetra.ee.rest.controller.request;

/**
 * The base of the classes that hold the names used in requests to and answers from the controller.
 */
public abstract class ConstantsBase {
}
