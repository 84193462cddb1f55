package com.fenvetra.ee.agent.util.reflect;

public class ObjectTreeBuilder {
}
