package com.fenvetra.ee.controller.api.dto;

import java.io.Serializable;

/**
 * How the controller shows an application (its visualization, as {@link Application} carries it).
 * The agent only carries it; nothing in the agent reads its fields.
 */
public class agentRuntime implements Serializable {
    private static final long serialVersionUID = 1L;
}
