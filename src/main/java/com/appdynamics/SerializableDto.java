/*
 * Runtime-retained annotation with a single boolean element, enabled, that defaults to false.
 */
package com.appdynamics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableDto {
    boolean enabled() default false;
}
