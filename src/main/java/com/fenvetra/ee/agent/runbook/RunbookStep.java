package com.fenvetra.ee.agent.runbook;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;

/**
 * One step of a runbook: runs the operation the controller asked for.
 */
public interface RunbookStep {
    RunbookContext getContext();

    ExecutionResult run(AppAgentOperation taskRequest);
}
