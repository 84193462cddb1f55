/*
 * Read view of optional label, name and description strings, each also given as a raw ByteString,
 * plus a condition presence check, repeated long ids and an optional enabled flag.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface ConfigMessageOrBuilder3 extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasName();

  String getName();

  ByteString getNameBytes();

  boolean hasDescription();

  String getDescription();

  ByteString getDescriptionBytes();

  boolean hasCondition();

  List<Long> getIdsList();

  int getIdsCount();

  long getIds(int index);

  boolean hasEnabled();

  boolean getEnabled();
}
