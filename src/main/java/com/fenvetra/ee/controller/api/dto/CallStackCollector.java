package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

/**
 * The type information of an application (as {@link Application} carries it). The agent only
 * carries it; nothing in the agent reads its fields.
 */
public class CallStackCollector implements Serializable {
    private static final long serialVersionUID = 1L;
}
