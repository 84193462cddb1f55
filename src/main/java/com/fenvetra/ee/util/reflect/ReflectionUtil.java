package com.fenvetra.ee.util.reflect;

public class ReflectionUtil {
}
