package com.fenvetra.ee.agent.appagent.services.agentdiagnostics.safety;

import com.fenvetra.ee.agent.appagent.services.agentdiagnostics.ErrorHandler;

/**
 * Receives the errors raised in instrumented code.
 */
interface SafetyEventSink extends ErrorHandler {
}
