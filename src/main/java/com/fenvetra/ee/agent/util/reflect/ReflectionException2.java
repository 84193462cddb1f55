package com.fenvetra.ee.agent.util.reflect;

public class ReflectionException2 extends Exception {
}
