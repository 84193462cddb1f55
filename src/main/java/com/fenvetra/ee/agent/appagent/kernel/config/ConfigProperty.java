package com.fenvetra.ee.agent.appagent.kernel.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the setter of a configuration property on an object given to
 * {@code IConfigManager.registerConfigPropertyChangeListener}: the setter is called with the
 * property's value each time it changes, and with the default when the property is removed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigProperty {
    String name();

    String description() default "";

    String defaultValue() default "";
}
