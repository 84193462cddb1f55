/*
 * Runtime-retained annotation with a single boolean element, enabled, that is false unless set.
 */
package com.appdynamics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiDto {
    boolean enabled() default false;
}
