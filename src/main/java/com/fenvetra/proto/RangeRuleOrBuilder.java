/*
 * Reads an optional long limit and boolean enabled flag, with presence checks.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface RangeRuleOrBuilder extends MessageOrBuilder {
  boolean hasLimit();

  long getLimit();

  boolean hasEnabled();

  boolean getEnabled();
}
