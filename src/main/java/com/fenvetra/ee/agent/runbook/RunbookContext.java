package com.fenvetra.ee.agent.runbook;

/**
 * The runbook a command runs in; commands get it through {@link RunbookStep#getContext()}.
 */
public class RunbookContext {
}
