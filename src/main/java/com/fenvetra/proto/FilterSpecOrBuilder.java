/*
 * Read-only view of an optional enabled flag and optional int count and interval;
 * FilterSpecBuilder implements it.
 */
package com.fenvetra.proto;

import com.google.protobuf.MessageOrBuilder;

public interface FilterSpecOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasCount();

  int getCount();

  boolean hasInterval();

  int getInterval();
}
