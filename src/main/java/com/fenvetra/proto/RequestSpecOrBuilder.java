/*
 * Read access implemented by RequestSpecBuilder: optional label as text or bytes, id, priority,
 * level and weight, each with its presence check.
 */
package com.fenvetra.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RequestSpecOrBuilder extends MessageOrBuilder {
  boolean hasLabel();

  String getLabel();

  ByteString getLabelBytes();

  boolean hasId();

  int getId();

  boolean hasPriority();

  int getPriority();

  boolean hasLevel();

  int getLevel();

  boolean hasWeight();

  float getWeight();
}
