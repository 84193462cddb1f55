/*
 * Runtime annotation whose members all have defaults, so it can be applied bare: empty strings,
 * enabled true and every other flag false.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoFile {
    String value() default "";

    String fileName() default "";

    String name() default "";

    String file() default "";

    boolean enabled() default true;

    boolean external() default false;

    boolean subHierarchy() default false;

    boolean shared() default false;

    boolean flag() default false;
}
