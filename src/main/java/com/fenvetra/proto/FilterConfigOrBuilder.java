/*
 * Read-only view of a flat message of optional scalars: enabled, verbose and active flags; an int
 * count and priority; long timestamp, duration, budget, limit, offset and size; and name,
 * description and label strings. Each has a presence check, and the strings are also readable as
 * bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface FilterConfigOrBuilder extends MessageOrBuilder {
  boolean hasEnabled();

  boolean getEnabled();

  boolean hasVerbose();

  boolean getVerbose();

  boolean hasCount();

  int getCount();

  boolean hasTimestamp();

  long getTimestamp();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDuration();

  long getDuration();

  boolean hasActive();

  boolean getActive();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasBudget();

  long getBudget();

  boolean hasLimit();

  long getLimit();

  boolean hasOffset();

  long getOffset();

  boolean hasSize();

  long getSize();

  boolean hasPriority();

  int getPriority();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();
}
