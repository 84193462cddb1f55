/*
 * Runtime annotation for a message class; RawMetricValue sets only protoFile, leaving enabled true
 * and the other members empty or false.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoMessage {
    boolean enabled() default true;

    String protoFile() default "";

    boolean root() default false;

    String messageName() default "";

    String file() default "";

    String baseFile() default "";

    boolean customSerialization() default false;
}
