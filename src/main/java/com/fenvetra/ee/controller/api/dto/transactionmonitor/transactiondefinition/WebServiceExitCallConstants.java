package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * The properties that may identify the backend of a web service exit call.
 */
public enum WebServiceExitCallConstants {
    SERVICE_NAME, TRANSPORT_URL, OPERATION_NAME, SOAP_ACTION, VENDOR_NAME
}
