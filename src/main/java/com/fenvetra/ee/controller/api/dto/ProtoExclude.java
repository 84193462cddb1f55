/*
 * Runtime marker with no members; its presence alone carries its meaning.
 */
package com.fenvetra.ee.controller.api.dto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoExclude {
}
