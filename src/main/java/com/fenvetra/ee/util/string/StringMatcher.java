package com.fenvetra.ee.util.string;

public class StringMatcher {
}
