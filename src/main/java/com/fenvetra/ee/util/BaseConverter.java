package com.fenvetra.ee.util;

/** The base of the converters between controller objects and their boot-class-path forms. */
abstract class BaseConverter {
}
