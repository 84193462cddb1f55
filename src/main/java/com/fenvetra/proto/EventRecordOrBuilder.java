/*
 * Read-only view of a message with optional name, label, duration, offset, status and sequence
 * values and an optional RuleWindow detail. It also has a repeated list of tag strings, readable
 * whole, by count, or by index as text or UTF-8 bytes.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import java.util.List;

public interface EventRecordOrBuilder extends MessageOrBuilder {
  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDuration();

  long getDuration();

  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasOffset();

  long getOffset();

  boolean hasStatus();

  int getStatus();

  boolean hasDetail();

  RuleWindow getDetail();

  RuleWindowOrBuilder getDetailOrBuilder();

  List<String> getTagsList();

  int getTagsCount();

  String getTags(int index);

  ByteString getTagsBytes(int index);

  boolean hasSequence();

  long getSequence();
}
