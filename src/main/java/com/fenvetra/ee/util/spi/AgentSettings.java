package com.fenvetra.ee.util.spi;

public class AgentSettings {
}
