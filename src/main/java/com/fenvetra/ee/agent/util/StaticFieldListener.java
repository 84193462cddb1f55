package com.fenvetra.ee.agent.util;

public interface StaticFieldListener {
}
