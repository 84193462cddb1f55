package com.fenvetra.ee.controller.api.dto;

/**
 * The end user monitoring configuration of a node.
 */
public class EUMConfiguration implements SingularitySerializable {

    private static final long serialVersionUID = 1L;
}
