package com.fenvetra.ee.agent.appagent.kernel.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the group of configuration properties a class's {@link ConfigProperty} setters belong to. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigBinding {
    String name() default "";

    /** The same as {@link #name()}, for the classes that give the group this way. */
    String value() default "";
}
