package com.fenvetra.ee.util;

public class MatchTypeConverter {
}
