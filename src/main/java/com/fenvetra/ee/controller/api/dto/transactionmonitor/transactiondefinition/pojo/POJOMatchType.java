/*
 * Class match kinds of POJO rules; POJOMatchTypeResolver looks names up with valueOf, so renaming
 * a constant stops old configured names from parsing.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

public enum POJOMatchType {
    MATCHES_CLASS, INHERITS_FROM_CLASS, IMPLEMENTS_INTERFACE, HAS_CLASS_ANNOTATION
}
