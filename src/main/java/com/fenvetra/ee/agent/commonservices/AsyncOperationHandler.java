package com.fenvetra.ee.agent.commonservices;

public class AsyncOperationHandler {
}
